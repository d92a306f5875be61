/*
 * Draws a Spine skeleton with libGDX. create builds the camera, batch and renderer, and resize
 * records the view size. setSkeletonModel stores a pending model from any thread; update loads
 * that model on the render thread and sizes it to fit the view using the atlas region "atta_size".
 * layout places the skeleton from the "atta_size" attachment, and render applies the animation and
 * draws. The skeletonLoaded flag gates render and layout. Call create before resize and resize
 * before update, because update uses mCamera and viewWidth/viewHeight.
 */
package unnamed;

import android.content.res.Resources;

import com.badlogic.gdx.files.FileHandle;
import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Matrix4;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.attachments.Attachment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Ref;

import java.util.List;

public final class SkeletonViewController implements RenderLayer {
    // 动画播放控制
    public final AnimationController animationState = new AnimationController();

    // 换装处理
    public final SkinController skinState = new SkinController();

    /**
     * The manager gets the same skinState, so attachment and clothes changes go through the skin
     * that update installs.
     */
    public final AttachmentManager attachmentManager = new AttachmentManager(skinState);

    public PolygonSpriteBatch spriteBatch;

    public OrthographicCamera mCamera;
    public TextureAtlas mAtlas;
    public SkeletonRenderer mRenderer;
    public Skeleton mSkeleton;
    public SkeletonData mSkeletonData;

    /**
     * This lock guards only pendingModel.
     */
    public Object lock = new Object();

    /**
     * Only the latest model is kept: setting it twice before update loads just the second one.
     */
    public SkeletonConfig pendingModel;

    public boolean skeletonLoaded;

    // 布局尺寸
    public float pivotX = 0.5F;
    /**
     * The pivot values are fractions of the view size; 0.5 is the centre.
     */
    public float pivotY = 0.5F;
    public int viewWidth;
    public int viewHeight;


    public final void setSkeletonModel(SkeletonConfig skeletonModel) {
        // The lock makes sure a write from another thread is seen by update and is not lost
        // between update reading and clearing the field.
        synchronized (this.lock) {
            this.pendingModel = skeletonModel;
        }
    }

    public final void setAttachments(List<String> attachmentNames) {
        this.attachmentManager.setAttachments(attachmentNames);
    }

    public final void setClothes(List<ClothPiece> clothModels, List<String> attachmentNames) {
        this.attachmentManager.setClothes(clothModels, attachmentNames);
    }

    @Override
    public void release() {
        // Clearing skinLoaded makes render and layout return early. The atlas and batch are set to
        // null after disposal, so a second release skips them.
        this.attachmentManager.release();
        this.skeletonLoaded = false;
        if (this.mAtlas != null) {
            this.mAtlas.dispose();
            this.mAtlas = null;
        }
        if (this.spriteBatch != null) {
            this.spriteBatch.dispose();
            this.spriteBatch = null;
        }
    }

    // 初始化
    @Override
    public void create() {
        this.mCamera = new OrthographicCamera();
        this.spriteBatch = new PolygonSpriteBatch();

        SkeletonRenderer renderer = new SkeletonRenderer();
        this.mRenderer = renderer;
        // The renderer draws as if the atlas textures use premultiplied alpha.
        renderer.setPremultipliedAlpha(true);

        Resources r = SampleApplicationLike.getAppContext().getResources();

        // The density is only logged and has no effect on layout or scale.
        float density = r.getDisplayMetrics().density;
        Logger2.log("density: " + density);
    }

    @Override
    public void resize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;

        OrthographicCamera camera = this.mCamera;
        // In libGDX, setToOrtho(false) sizes the camera to the current graphics size with y
        // pointing up.
        camera.setToOrtho(false);
    }

    // 换骨骼
    @Override
    public void update() {
        SkeletonConfig nextModel;
        synchronized (this.lock) {
            // The model is read and cleared in one locked block, so each model is loaded once. The
            // method returns early when nothing is pending.
            SkeletonConfig model = pendingModel;
            pendingModel = null;

            if (model == null) return;
            nextModel = model;
        }

        SkeletonConfig model = nextModel;
        // The previous atlas is disposed before the new one is loaded.
        if (this.mAtlas != null) {
            TextureAtlas atlas = this.mAtlas;
            atlas.dispose();
        }

        FileHandle data = model.getAtlasFile();
        this.mAtlas = new TextureAtlas(data);

        SkeletonReader skeletonReader;
        switch (model.getFormat()) {
            case JSON:
                skeletonReader = new JsonSkeletonReader(this.mAtlas);
                break;
            case BINARY:
                skeletonReader = new BinarySkeletonReader(this.mAtlas);
                break;
            default:
                // Any format other than JSON or BINARY throws here.
                throw new NoWhenBranchMatchedException();
        }
        TextureAtlas.AtlasRegion sizeRegion = null;

        // Only the part of the region name after the last '/' is compared. "ui/atta_size" matches,
        // and a name with no '/' is compared whole because lastIndexOf returns -1.
        for (TextureAtlas.AtlasRegion it : this.mAtlas.getRegions()) {
            String name = it.name;
            // compare only the part after the last "/"
            if ("atta_size".equals(name.substring(name.lastIndexOf('/') + 1))) {
                sizeRegion = it;
                break;
            }
        }

        if (sizeRegion == null) {
            // If the region is missing this throws, but mAtlas has already been replaced and
            // skeletonLoaded keeps its earlier value.
            throw new RuntimeException("skeleton position and size read error!");
        } else {
            // Takes the smaller of the view-width/originalWidth and view-height/originalHeight ratios.
            // For a 1080x1920 view and 540x1200 original size, that is min(2.0, 1.6) = 1.6.
            skeletonReader.setScale(Math.min((float) this.viewWidth / sizeRegion.originalWidth, (float) this.viewHeight / sizeRegion.originalHeight));
            this.mSkeletonData = skeletonReader.readSkeletonData(model.getDataFile());
            this.mSkeleton = new Skeleton(this.mSkeletonData);

            Skeleton skeleton = this.mSkeleton;
            SkeletonData skeletonData = this.mSkeletonData;

            // The skeleton uses its data's default skin, and skinState gets that same skin so
            // later attachment changes apply to it.
            skeleton.setSkin(skeletonData.getDefaultSkin());

            this.skinState.setSkin(this.mSkeleton.getSkin());
            this.animationState.setSkeletonData(this.mSkeletonData);
            this.animationState.start();
            // The flag is set last, so render and layout only see a skeleton whose skin and
            // animation are already set up.
            this.skeletonLoaded = true;
        }
    }

    @Override
    public void render() {
        if (!this.skeletonLoaded) {
            return;
        }

        // The animation is applied and world transforms are updated before drawing, because the
        // renderer reads bone world transforms.
        this.animationState.apply(this.mSkeleton);

        this.mSkeleton.updateWorldTransform();

        this.mCamera.update();

        Matrix4 projection = this.spriteBatch.getProjectionMatrix();
        Camera camera = this.mCamera;
        // The batch projection is copied from the camera each frame, so resize changes take effect
        // on the next render.
        projection.set(camera.combined);

        this.spriteBatch.begin();

        this.mRenderer.draw(this.spriteBatch, this.mSkeleton);

        this.spriteBatch.flush();

        this.spriteBatch.end();

        // The attachment manager is notified only after a frame has actually been drawn.
        this.onFrameRendered();
    }

    // 移动骨骼
    @Override
    public void layout() {
        if (!this.skeletonLoaded) {
            return;
        }

        // Both holders start at 0, so if there is no "atta_size" attachment the offsets are zero.
        Ref.FloatRef widthHolder = new Ref.FloatRef();
        widthHolder.element = 0.0F;

        Ref.FloatRef heightHolder = new Ref.FloatRef();
        heightHolder.element = 0.0F;

        Attachment sizeAttachment = this.skinState.findAttachment("atta_size");
        if (sizeAttachment != null) {
            // The size reader handles a RegionAttachment, while a MeshAttachment or another type
            // reaches one of the throwing functions.
            AttachmentVisitor.visit(sizeAttachment, new AttachmentSizeReader(widthHolder, heightHolder), PositionErrorThrower.INSTANCE, SizeErrorThrower.INSTANCE);
        }

        // For a 1080x1920 view with pivots of 0.5, the bound is (540,960); with a width of 200 and
        // a height of 300, the skeleton is placed at (340,660).
        float boundLeft = this.pivotX * (float) this.viewWidth;
        float boundTop = this.pivotY * (float) this.viewHeight;

        float dX = boundLeft - widthHolder.element;
        float dY = boundTop - heightHolder.element;

        this.mSkeleton.setPosition(dX, dY);
    }

    public final void onFrameRendered() {
        this.attachmentManager.onFrameRendered();
    }

    public final void refresh() {
        this.attachmentManager.refresh();
    }

}
