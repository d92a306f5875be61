/*
 * Holds the state of a post being composed: selected media, texts, emoji store, red envelope,
 * vote, board and one share target. It sends all of it in a single request. publishPhotos records
 * the media and texts, compresses the local Photo items behind a loading dialog, and hands the
 * compressed paths to an upload callback; with no local photos it calls that callback with null.
 * The callback turns the paths into image1, image2… entries through buildImageMap and the other
 * state into form fields through buildPostParams, then posts both to chsPhoto/addUserPhoto. init
 * must run first, because it supplies the context and the RequestManager.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.EmojiItemDetail;
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;
import com.ralrelio.xiaodupi.model.event.liveEvent.PhotoPublishSuccessEvent;
import com.ralrelio.xiaodupi.model.level.LevelShare;
import com.ralrelio.xiaodupi.model.photo.PhotoPublishBoard;
import com.ralrelio.xiaodupi.model.photo.PhotoRedEnvelope;
import com.ralrelio.xiaodupi.model.photo.photoText.PhotoText;
import com.ralrelio.xiaodupi.model.picker.Photo;
import com.ralrelio.xiaodupi.model.pintureWarehouse.GalleryImage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import com.google.gson.annotations.SerializedName;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * UGC发布界面VM
 */
public final class PhotoPublishViewModel extends ViewModel {

    /**
     * Set by init and used both to build the compressor and to create the loading dialog. If it is
     * still null when local photos are published, Intrinsics.throwNpe fails the call.
     */
    public Context context;

    /**
     * Created by init; while it is null, the upload callback skips the request entirely and
     * nothing is published.
     */
    public RequestManager requester;

    /**
     * Only the Photo entries of the last list given to publishPhotos; their paths are what gets
     * compressed and uploaded.
     */
    public List<? extends Photo> photos;

    /**
     * Serialized by buildPostParams into two parallel JSON arrays, texts and text_ids, in this
     * list's order.
     */
    public List<PhotoText> texts;
    public EmojiInfo emotionStore;

    /**
     * The full mixed list from publishPhotos; its order decides the order of image_content entries
     * and which Photo becomes image1, image2 and so on.
     */
    public List<GalleryItem> mediaItems;

    public PhotoRedEnvelope redEnvelope;

    public PhotoPublishBoard board;

    /**
     * The vote is sent only when both options and voteTextId are all non-null; any one missing
     * drops the whole vote.
     */
    public String voteOptionFirst;
    public String voteOptionSecond;
    public Integer voteTextId;

    public final EmojiInfo getEmotionStore() {
        return this.emotionStore;
    }

    public final void setEmotionStore(EmojiInfo emotionStore) {
        this.emotionStore = emotionStore;
    }

    public final void setVoteOptionSecond(String selectedVote) {
        this.voteOptionSecond = selectedVote;
    }

    public final void setVoteOptionFirst(String selectedVote) {
        this.voteOptionFirst = selectedVote;
    }

    public final Integer getVoteTextId() {
        return this.voteTextId;
    }

    public final void setVoteTextId(Integer voteTextId) {
        this.voteTextId = voteTextId;
    }

    public final PhotoRedEnvelope getRedEnvelope() {
        return this.redEnvelope;
    }

    public final void setRedEnvelope(PhotoRedEnvelope redEnvelope) {
        this.redEnvelope = redEnvelope;
    }

    public final PhotoPublishBoard getBoard() {
        return this.board;
    }

    public final void setBoard(PhotoPublishBoard board) {
        this.board = board;
    }

    /**
     * Share targets: each one that is set writes share_type, and buildPostParams checks them in
     * the order friend, emoji, emoji store, link, so a later one overwrites an earlier one.
     */
    public UserInfo shareFriend;

    public EmojiItemDetail shareEmoji;

    public EmojiInfo shareEmojiStore;

    public LevelShare shareLink;

    public final UserInfo getShareFriend() {
        return this.shareFriend;
    }

    public final void setShareFriend(UserInfo shareFriend) {
        this.shareFriend = shareFriend;
    }

    public final EmojiItemDetail getShareEmoji() {
        return this.shareEmoji;
    }

    public final void setShareEmoji(EmojiItemDetail shareEmoji) {
        this.shareEmoji = shareEmoji;
    }

    public final EmojiInfo getShareEmojiStore() {
        return this.shareEmojiStore;
    }

    public final void setShareEmojiStore(EmojiInfo shareEmojiStore) {
        this.shareEmojiStore = shareEmojiStore;
    }

    public final LevelShare getShareLink() {
        return this.shareLink;
    }

    public final void setShareLink(LevelShare shareLink) {
        this.shareLink = shareLink;
    }

    /**
     * Must be called before publishPhotos, since compression, the dialog and the request all
     * depend on the context and requester set here.
     */
    public final void init(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        requester = new RequestManager(context);
    }

    /**
     * 开始发布
     */
    public final void publishPhotos(final List<GalleryItem> photoList, List<PhotoText> textList) {
        Intrinsics.checkParameterIsNotNull(photoList, "photoList");
        Intrinsics.checkParameterIsNotNull(textList, "textList");
        // Stored on the view model because buildPostParams reads these fields later, inside the
        // upload callback, rather than taking them as arguments.
        this.mediaItems = photoList;
        this.texts = textList;
        // Collects only the Photo instances, in their original order, into photos.
        Collection filtered = (Collection)(new ArrayList());
        Iterator iterator = photoList.iterator();

        Object item;
        while(iterator.hasNext()) {
            item = iterator.next();
            if (item instanceof Photo) {
                filtered.add(item);
            }
        }

        this.photos = (List)filtered;
        filtered = (Collection)(new ArrayList());
        iterator = photoList.iterator();

        while(iterator.hasNext()) {
            item = iterator.next();
            if (item instanceof GalleryImage) {
                filtered.add(item);
            }
        }

        // Kotlin function object run with the list of compressed paths, or with null when there
        // are no local photos.
        class UploadCallback extends Lambda implements Function1 {
            UploadCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object paths) {
                this.onUploaded((List)paths);
                return Unit.INSTANCE;
            }

            /**
             * Builds the image map and the form fields from the same paths, so the Photo numbering
             * in image_content lines up with the image1, image2… keys by position.
             */
            public final void onUploaded(List<String> imagePaths) {
                final Map<String, Object> params = PhotoPublishViewModel.this.buildImageMap(imagePaths);
                RequestManager requestManager = PhotoPublishViewModel.this.requester;
                if (requestManager != null) {
                    // Sends the form fields from buildPostParams together with the image map; any
                    // request error goes to the shared listener that ignores it.
                    requestManager.requestWithParams("chsPhoto/addUserPhoto", PhotoPublishViewModel.this.buildPostParams(imagePaths), params, null, true, true, new RequestManager.SuccessListener() {
                        @Override
                        public final void onSuccess(Object response) {
                            final List<String> publishedPhotos = new ArrayList<>();
                            // The image map has keys only when at least one compressed path
                            // arrived, so a post that uploads no local files leaves the counter
                            // untouched.
                            if (params.keySet().size() > 0) {
                                ForbiddenManager.INSTANCE.addLeftTimes(-1);
                            }

                            // 扣除红包金币
                            PhotoRedEnvelope envelope = PhotoPublishViewModel.this.getRedEnvelope();
                            if (envelope != null) {
                                // Subtracts the envelope's gold from the user's balance only after
                                // the server accepted the post.
                                UserUtils.INSTANCE.addGold(-envelope.gold);
                            }

                            // Notifies subscribers of the success event; the list passed is the
                            // new one created at the top of this method.
                            LiveEventBus.get(PhotoPublishSuccessEvent.class).post(new PhotoPublishSuccessEvent(publishedPhotos));
                        }
                    }, NoOpFailureCallback.INSTANCE, true, null);
                }
            }
        }

        final UploadCallback callback = new UploadCallback();
        // The compression route runs only when there is at least one Photo; otherwise control
        // falls through to the null call at the end.
        if (this.photos != null) {
            Collection currentPhotos = this.photos;
            if (currentPhotos == null) {
                Intrinsics.throwNpe();
            }

            if (!currentPhotos.isEmpty()) {
                Context compressContext = this.context;
                if (compressContext == null) {
                    Intrinsics.throwNpe();
                }

                Iterable<? extends Photo> photoSource = this.photos;
                if (photoSource == null) {
                    Intrinsics.throwNpe();
                }

                Iterable photoIterable = photoSource;
                // collectionSizeOrDefault presizes the list to the photo count, or to 10 when the
                // source is not a Collection.
                Collection pathCollection = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(photoIterable, 10)));

                for (iterator = photoIterable.iterator(); iterator.hasNext(); pathCollection.add(((Photo)item).path)) {
                    item = iterator.next();
                }

                List pics = (List)pathCollection;
                // Compresses the photo paths using the publish compression settings; its result
                // reaches the callback as a map.
                final JpegCompressor compressor = new JpegCompressor(compressContext, pics, DirectoryUtils.CompressConfigType.PUBLISH_COMPRESS);
                Context dialogContext = this.context;
                if (dialogContext == null) {
                    Intrinsics.throwNpe();
                }
                // The dialog is dismissed in CompressCallback once compression reports back.
                final LoadingDialog loadingDialog = DialogHelper.INSTANCE.createLoadingDialog(dialogContext);

                // Receives the compressor's result map, closes the dialog, and passes the map's
                // values to the upload callback as a list.
                class CompressCallback extends Lambda implements Function1 {
                    CompressCallback() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object result) {
                        Map<String, String> it = (Map)result;
                        // A null result map throws here, before the dialog is dismissed or
                        // anything is uploaded.
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        loadingDialog.dismiss();
                        callback.invoke(CollectionsKt.toList(it.values()));
                        return Unit.INSTANCE;
                    }
                }

                compressor.compress(new CompressCallback());
                // Returning here keeps the upload callback from also running with null below,
                // which would send the post twice.
                return;
            }
        }

        // With a null path list, buildImageMap returns an empty map and buildPostParams leaves out
        // every Photo entry, so only gallery images and the other fields are sent.
        callback.invoke((List)null);
    }

    /**
     * Converts the view model state into the request's form fields, adding each group only when
     * its source fields are set. Nested lists are JSON-encoded through JsonParser.
     */
    public final Map<String, Object> buildPostParams(List<String> imagePaths) {
        HashMap<String, Object> formData = new HashMap();
        Iterable source;
        Collection collected;
        Object element;
        // texts and text_ids are built by two passes over the same list, so index i in one matches
        // index i in the other.
        if (this.texts != null) {
            source = (Iterable)this.texts;
            collected = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10)));
            Iterator textIterator = source.iterator();

            while(textIterator.hasNext()) {
                element = textIterator.next();
                collected.add(((PhotoText)element).getText());
            }

            List textList = (List)collected;
            collected = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10)));
            textIterator = source.iterator();

            while(textIterator.hasNext()) {
                element = textIterator.next();
                collected.add(((PhotoText)element).getTextId());
            }

            List textIds = (List)collected;
            formData.put("texts", JsonParser.getInstance().toJson(textList));
            formData.put("text_ids", JsonParser.getInstance().toJson(textIds));
        }

        // Created on the first media item, so an empty or null mediaItems leaves out
        // image_content, while items of neither handled type produce an empty JSON array.
        List contentTypeList = null;
        // Counts only Photo entries. For example, mediaItems [Photo, GalleryImage, Photo] gives
        // file image1, then gallery with its id and url, then file image2.
        int picCounter = 1;
        if (this.mediaItems != null) {
            source = (Iterable)this.mediaItems;

            for(Iterator mediaIterator = source.iterator(); mediaIterator.hasNext(); ) {
                Object mediaItem = mediaIterator.next();
                if (contentTypeList == null) {
                    contentTypeList = new ArrayList();
                }

                if (mediaItem instanceof GalleryImage) {
                    if (contentTypeList == null) {
                        Intrinsics.throwNpe();
                    }

                    GalleryImage galleryImage = (GalleryImage)mediaItem;
                    contentTypeList.add(new ImageContent("gallery", null, galleryImage.getImageId(), galleryImage.getUrl()));
                } else if (mediaItem instanceof Photo && imagePaths != null) {
                    if (contentTypeList == null) {
                        Intrinsics.throwNpe();
                    }

                    contentTypeList.add(new ImageContent("file", "image" + picCounter, null, null));
                    ++picCounter;
                }
            }
        }

        if (contentTypeList != null) {
            formData.put("image_content", JsonParser.getInstance().toJson(contentTypeList));
        }

        if (this.emotionStore != null) {
            formData.put("emotion_store_id", this.emotionStore.getId());
        }

        if (this.redEnvelope != null) {
            PhotoRedEnvelope envelope = this.redEnvelope;
            if (envelope == null) {
                Intrinsics.throwNpe();
            }

            formData.put("red_packet_gold", envelope.gold);
            envelope = this.redEnvelope;
            if (envelope == null) {
                Intrinsics.throwNpe();
            }

            formData.put("red_packet_num", envelope.count);
            envelope = this.redEnvelope;
            if (envelope == null) {
                Intrinsics.throwNpe();
            }

            // The server receives the friend-only flag as 1 or 0 rather than as a boolean.
            int friendOnly = 1;
            if (!envelope.isFriend) {
                friendOnly = 0;
            }

            formData.put("red_packet_friend_only", friendOnly);
        }

        if (this.voteOptionFirst != null && this.voteOptionSecond != null && this.voteTextId != null) {
            Integer textId = this.voteTextId;
            if (textId == null) {
                Intrinsics.throwNpe();
            }

            formData.put("vote_text_id", textId);
            // Options are encoded in a fixed order, first then second, as a two-element JSON
            // array.
            formData.put("vote_list", JsonParser.getInstance().toJson((Object)CollectionsKt.listOf(new String[]{this.voteOptionFirst, this.voteOptionSecond})));
        }

        if (this.board != null) {
            PhotoPublishBoard currentBoard = this.board;
            // TextUtils.isEmpty is true for null or an empty id. That case sends the title,
            // content JSON and text id of a new board; otherwise only the existing board_id is
            // sent.
            if (TextUtils.isEmpty((CharSequence)currentBoard.getBoardId())) {
                formData.put("board_title", currentBoard.getBoardTitle());
                formData.put("board_content", currentBoard.getBoardContentJson());
                formData.put("board_text_id", currentBoard.getBoardTextId());
            } else {
                formData.put("board_id", currentBoard.getBoardId());
            }
        }

        if (this.shareFriend != null) {
            formData.put("share_type", "friend");
            formData.put("share_id", this.shareFriend.uid);
        }

        EmojiInfo emojiInfo;
        EmojiItemDetail emojiDetail;
        // The emoji share always sets share_type, but it writes share_id only when the emoji
        // detail has info with a non-null id, so an earlier share_id can remain.
        if (this.shareEmoji != null) {
            formData.put("share_type", "emotion");
            emojiDetail = this.shareEmoji;
            if (emojiDetail == null) {
                Intrinsics.throwNpe();
            }
            emojiInfo = emojiDetail.getEmojiInfo();

            if (emojiInfo != null) {
                String emojiId = emojiInfo.getId();
                if (emojiId != null) {
                    formData.put("share_id", emojiId);
                }
            }
        }

        if (this.shareEmojiStore != null) {
            formData.put("share_type", "emotion_store");
            emojiInfo = this.shareEmojiStore;
            if (emojiInfo == null) {
                Intrinsics.throwNpe();
            }
            formData.put("share_id", emojiInfo.getStoreUid());
        }

        // The link share sends title, image and URL fields and writes no share_id of its own.
        if (this.shareLink != null) {
            formData.put("share_type", "link");
            LevelShare link = this.shareLink;
            if (link == null) {
                Intrinsics.throwNpe();
            }

            formData.put("share_link_title", link.getTitle());
            link = this.shareLink;
            if (link == null) {
                Intrinsics.throwNpe();
            }
            formData.put("share_link_image", link.getImage());
            link = this.shareLink;
            if (link == null) {
                Intrinsics.throwNpe();
            }
            formData.put("share_link_url", link.getShareUrl());
        }

        return formData;
    }

    // 以 image1、image2… 为键放入压缩后的图片路径
    public final Map<String, Object> buildImageMap(List<String> imagePaths) {
        Map imageMap = (Map)(new HashMap());
        int position = 0;
        // A null path list yields an empty map, which the success handler treats as no images
        // uploaded.
        if (imagePaths != null) {
            Object path;
            for(Iterator pathIterator = imagePaths.iterator(); pathIterator.hasNext(); ++position) {
                path = pathIterator.next();
                // Guards the running index against int overflow before it is used to build a key,
                // the same check Kotlin's indexed iteration performs.
                if (position < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                // Keys are 1-based: paths [a, b] become image1→a and image2→b, matching the file
                // names buildPostParams gives to Photo entries.
                int index = position + 1;
                String key = "image" + index;
                String value = (String)path;
                imageMap.put(key, value);
            }
        }

        return imageMap;
    }

    /**
     * One JSON entry of image_content. A gallery image carries type gallery with its id and url,
     * and a local photo carries type file with its imageN key in file_name.
     */
    public static final class ImageContent {
        @SerializedName("type")
        public final String type;
        @SerializedName("file_name")
        public final String fileName;
        @SerializedName("id")
        public final Integer id;
        @SerializedName("url")
        public final String url;

        @Override
        public String toString() {
            return "ImageContent(type=" + this.type + ", fileName=" + this.fileName + ", id=" + this.id + ", url=" + this.url + ")";
        }

        @Override
        public int hashCode() {
            // Combines the four fields with the usual multiply-by-31 scheme, counting a null field
            // as 0, so objects that are equal under equals hash alike.
            String typeValue = this.type;
            int typeHash = (typeValue != null ? typeValue.hashCode() : 0) * 31;
            String fileNameValue = this.fileName;
            int fileNameHash = (typeHash + (fileNameValue != null ? fileNameValue.hashCode() : 0)) * 31;
            Integer idValue = this.id;
            int idHash = (fileNameHash + (idValue != null ? idValue.hashCode() : 0)) * 31;
            String urlValue = this.url;
            return idHash + (urlValue != null ? urlValue.hashCode() : 0);
        }

        @Override
        public boolean equals(Object other) {
            // Objects are equal when they are the same instance, or when all four fields match
            // under null-aware comparison.
            if (this != other) {
                if (other instanceof PhotoPublishViewModel.ImageContent) {
                    PhotoPublishViewModel.ImageContent content = (PhotoPublishViewModel.ImageContent)other;
                    if (Intrinsics.areEqual(this.type, content.type) && Intrinsics.areEqual(this.fileName, content.fileName) && Intrinsics.areEqual(this.id, content.id) && Intrinsics.areEqual(this.url, content.url)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        /**
         * type is required and throws if null; the other three are left null for whichever kind
         * does not use them.
         */
        public ImageContent(String type, String fileName, Integer id, String url) {
            Intrinsics.checkParameterIsNotNull(type, "type");
            this.type = type;
            this.fileName = fileName;
            this.id = id;
            this.url = url;
        }
    }
}
