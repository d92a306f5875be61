package unnamed;

import android.content.res.Resources;

import com.badlogic.gdx.math.Matrix4;

import java.util.List;

/**
 * Loads a skeleton posted from any thread on the next update(). It fits the skeleton to the view,
 * places it at the pivot and draws it each frame.
 */
public final class SkeletonViewController implements RenderLayer {
    // 动画播放控制
    public final AnimationController animationState = new AnimationController();

    // 换装处理
    public final SkinController skinState = new SkinController();

    public final AttachmentManager attachmentManager = new AttachmentManager(skinState);

    public kq spriteBatch;

    public zp mCamera;
    public nq mAtlas;
    public i40 mRenderer;
    public e40 mSkeleton;
    public g40 mSkeletonData;

    public Object lock = new Object();

    public SkeletonModel pendingModel;

    public boolean skeletonLoaded;

    // 布局尺寸
    public float pivotX = 0.5F;
    public float pivotY = 0.5F;
    public int viewWidth;
    public int viewHeight;


    /**
     * Only the latest model is kept; update() picks it up.
     */
    public final void setSkeletonModel(SkeletonModel skeletonModel) {
        synchronized (this.lock) {
            this.pendingModel = skeletonModel;
        }
    }

    public final void setAttachments(List<String> attachmentNames) {
        this.attachmentManager.setAttachments(attachmentNames);
    }

    public final void setClothes(List<ClothModel> clothModels, List<String> attachmentNames) {
        this.attachmentManager.setClothes(clothModels, attachmentNames);
    }

    @Override
    public void release() {
        this.attachmentManager.release();
    }

    // 初始化
    @Override
    public void create() {
        this.mCamera = new zp();
        this.spriteBatch = new kq();

        i40 renderer = new i40();
        this.mRenderer = renderer;
        renderer.a(true);

        Resources r = SkeletonTool.Companion.getMContext().getResources();

        float density = r.getDisplayMetrics().density;
        Logger.log("density: " + density);
    }

    @Override
    public void resize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;

        zp camera = this.mCamera;
        camera.a(false);
    }

    // 换骨骼
    @Override
    public void update() {
        SkeletonModel nextModel;
        // The pending model is taken and cleared under the lock, so each model loads once.
        synchronized (this.lock) {
            SkeletonModel model = pendingModel;
            pendingModel = null;

            if (model == null) return;
            nextModel = model;
        }

        SkeletonModel model = nextModel;
        if (this.mAtlas != null) {
            nq atlas = this.mAtlas;
            atlas.a();
        }

        qp data = model.getAtlasFile();
        this.mAtlas = new nq(data);

        SkeletonReader skeletonReader;
        switch (model.getFormat()) {
            case JSON:
                skeletonReader = new JsonSkeletonReader(this.mAtlas);
                break;
            case BINARY:
                skeletonReader = new BinarySkeletonReader(this.mAtlas);
                break;
            default:
                throw new w52();
        }
        nq.b sizeRegion = null;

        // Only the name after the last '/' is compared, so "a/b/atta_size" matches.
        for (nq.b it : this.mAtlas.g()) {
            String name = it.h;
            // compare only the part after the last "/"
            if ("atta_size".equals(name.substring(name.lastIndexOf('/') + 1))) {
                sizeRegion = it;
                break;
            }
        }

        // An atlas without an atta_size region cannot be loaded.
        if (sizeRegion == null) {
            throw new RuntimeException("skeleton position and size read error!");
        } else {
            // Takes the smaller of the view-width/m and view-height/n ratios. For a 1080x1920 view
            // and m=540, n=1200, that is min(2.0, 1.6) = 1.6.
            skeletonReader.setScale(Math.min((float) this.viewWidth / sizeRegion.m, (float) this.viewHeight / sizeRegion.n));
            this.mSkeletonData = skeletonReader.readSkeletonData(model.getSkeletonFile());
            this.mSkeleton = new e40(this.mSkeletonData);

            e40 skeleton = this.mSkeleton;
            g40 skeletonData = this.mSkeletonData;

            skeleton.a(skeletonData.b());

            this.skinState.setSkin(this.mSkeleton.b());
            this.animationState.setSkeletonData(this.mSkeletonData);
            this.animationState.start();
            // This is set only after every step above succeeds. render() and layout() do nothing
            // until then.
            this.skeletonLoaded = true;
        }
    }

    @Override
    public void render() {
        if (!this.skeletonLoaded) {
            return;
        }

        this.animationState.apply(this.mSkeleton);

        this.mSkeleton.d();

        this.mCamera.a();

        Matrix4 projection = this.spriteBatch.j();
        rp camera = this.mCamera;
        projection.b(camera.f);

        this.spriteBatch.g();

        this.mRenderer.a(this.spriteBatch, this.mSkeleton);

        this.spriteBatch.i();

        this.spriteBatch.h();

        this.onFrameRendered();
    }

    // 移动骨骼
    @Override
    public void layout() {
        if (!this.skeletonLoaded) {
            return;
        }

        // Both holders start at 0, so without the attachment the skeleton moves straight to the
        // pivot point.
        na2 widthHolder = new na2();
        widthHolder.a = 0.0F;

        na2 heightHolder = new na2();
        heightHolder.a = 0.0F;

        q40 sizeAttachment = this.skinState.findAttachment("atta_size");
        if (sizeAttachment != null) {
            // Both error handlers throw the same RuntimeException, so reaching either one aborts
            // layout.
            AttachmentVisitor.visit(sizeAttachment, new AttachmentSizeReader(widthHolder, heightHolder), PositionErrorThrower.INSTANCE, SizeErrorThrower.INSTANCE);
        }

        // A pivot of 0.5 is the view centre; a width of 1080 gives 540.
        float boundLeft = this.pivotX * (float) this.viewWidth;
        float boundTop = this.pivotY * (float) this.viewHeight;

        // Subtracts the values read from atta_size so that point lands on the pivot.
        float dX = boundLeft - widthHolder.a;
        float dY = boundTop - heightHolder.a;

        this.mSkeleton.a(dX, dY);
    }

    public final void onFrameRendered() {
        this.attachmentManager.onFrameRendered();
    }

    public final void refresh() {
        this.attachmentManager.refresh();
    }

}
