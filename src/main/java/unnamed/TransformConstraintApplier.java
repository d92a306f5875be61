/*
 * Applies a Spine transform constraint: each update pulls the listed bones' rotation, translation,
 * scale and shear toward one target bone, each by its own mix. The constructor resolves bones and
 * target by name and copies the starting mixes from the data, and update picks one of four methods
 * from the data's local and relative flags. Two methods work on applied values and rebuild each
 * bone through updateWorldTransform; the other two edit world matrices directly and clear
 * appliedValid so applied values are recomputed before being read again.
 */
package unnamed;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.BoneData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.TransformConstraintData;
import com.esotericsoftware.spine.Updatable;

public class TransformConstraintApplier implements Updatable {
    public final TransformConstraintData data;
    public final Array<Bone> bones;
    public Bone target;
    public float mixRotate;
    /**
     * Starts as the data's translateMix and drives translation on both axes.
     */
    public float mixX;
    /**
     * Starts as the data's scaleMix and drives scale on both axes.
     */
    public float mixY;
    public float mixShear;
    public boolean active;
    /**
     * Scratch vector reused for every bone; it holds a value only between localToWorld and the
     * position update.
     */
    public final Vector2 tempVector = new Vector2();

    public TransformConstraintApplier(TransformConstraintData data, Skeleton skeleton) {
        if (data == null) {
            throw new IllegalArgumentException("data cannot be null.");
        } else if (skeleton == null) {
            throw new IllegalArgumentException("skeleton cannot be null.");
        } else {
            this.data = data;
            // The mixes are copies; later edits to them do not change data, and edits to data are
            // not seen here.
            this.mixRotate = data.rotateMix;
            this.mixX = data.translateMix;
            this.mixY = data.scaleMix;
            this.mixShear = data.shearMix;
            // Bones are found by name in the same order as data.bones.
            this.bones = new Array<>(data.bones.size);

            for (BoneData boneData : data.bones) {
                this.bones.add(skeleton.findBone(boneData.name));
            }

            this.target = skeleton.findBone(data.target.name);
        }
    }

    @Override
    public void update() {
        // Flag mapping: local with relative runs applyAbsoluteLocal, local alone
        // applyAbsoluteWorld, relative alone applyRelativeLocal, and neither applyRelativeWorld.
        if (this.data.local) {
            if (this.data.relative) {
                this.applyAbsoluteLocal();
            } else {
                this.applyAbsoluteWorld();
            }
        } else if (this.data.relative) {
            this.applyRelativeLocal();
        } else {
            this.applyRelativeWorld();
        }

    }

    /**
     * Moves each bone's applied values partway toward the target's as own + (target − own +
     * offset) × mix, then rebuilds its world transform; e.g. bone x 10, target x 30, offsetX 0,
     * mix 0.25 gives x 15.
     */
    public final void applyAbsoluteWorld() {
        float rotateMix = this.mixRotate;
        float translateMix = this.mixX;
        float scaleMix = this.mixY;
        float shearMix = this.mixShear;
        Bone target = this.target;
        // Applied values can be stale after world-matrix edits, so target and each bone are
        // refreshed before being read.
        if (!target.appliedValid) {
            target.updateAppliedTransform();
        }

        Array<Bone> bones = this.bones;
        int i = 0;

        for (int n = bones.size; i < n; ++i) {
            Bone bone = bones.get(i);
            if (!bone.appliedValid) {
                bone.updateAppliedTransform();
            }

            float rotation = bone.arotation;
            if (rotateMix != 0.0F) {
                // Wrap example: r = 270 gives 270/360 = 0.75, the cast yields 16383, and r becomes
                // 270 − 360 = −90, the shorter turn.
                float r = target.arotation - rotation + this.data.offsetRotation;
                // Wrap the angle difference into [-180, 180] degrees.
                rotation += (r - (16384 - (int) (16384.499999999996 - r / 360.0F)) * 360) * rotateMix;
            }

            float x = bone.ax;
            float y = bone.ay;
            if (translateMix != 0.0F) {
                x += (target.ax - x + this.data.offsetX) * translateMix;
                y += (target.ay - y + this.data.offsetY) * translateMix;
            }

            float scaleX = bone.ascaleX;
            float scaleY = bone.ascaleY;
            if (scaleMix != 0.0F) {
                // A zero scale is passed on unchanged, which avoids dividing by zero; otherwise
                // the blend is divided by the bone's scale, e.g. bone 2, target 4, mix 0.5 gives
                // (2 × 0.5 + 2) / 2 = 1.5.
                if (scaleX != 0.0F) {
                    scaleX = ((target.ascaleX - scaleX + this.data.offsetScaleX) * scaleMix + scaleX) / scaleX;
                }

                if (scaleY != 0.0F) {
                    scaleY = ((target.ascaleY - scaleY + this.data.offsetScaleY) * scaleMix + scaleY) / scaleY;
                }
            }

            float shearY = bone.ashearY;
            if (shearMix != 0.0F) {
                float r = target.ashearY - shearY + this.data.offsetShearY;
                // Wrap the angle difference into [-180, 180] degrees.
                shearY += (r - (16384 - (int) (16384.499999999996 - r / 360.0F)) * 360) * shearMix;
            }

            // Only shearY is blended; the bone's ashearX passes through.
            bone.updateWorldTransform(x, y, rotation, scaleX, scaleY, bone.ashearX, shearY);
        }

    }

    /**
     * Edits each bone's world matrix and position directly, pulling them toward the target's world
     * transform.
     */
    public final void applyRelativeWorld() {
        float rotateMix = this.mixRotate;
        float translateMix = this.mixX;
        float scaleMix = this.mixY;
        float shearMix = this.mixShear;
        Bone target = this.target;
        float ta = target.m00;
        float tb = target.m01;
        float tc = target.m10;
        float td = target.m11;
        // Degrees to radians, negated when the target's world transform is mirrored.
        float degRadReflect = ta * td - tb * tc > 0.0F ? 0.017453292F : -0.017453292F;
        float offsetRotation = this.data.offsetRotation * degRadReflect;
        float offsetShearY = this.data.offsetShearY * degRadReflect;
        Array<Bone> bones = this.bones;
        int i = 0;

        for (int n = bones.size; i < n; ++i) {
            Bone bone = bones.get(i);
            boolean modified = false;
            if (rotateMix != 0.0F) {
                float a = bone.m00;
                float b = bone.m01;
                float c = bone.m10;
                float d = bone.m11;
                // r is the angle from the bone's world x axis to the target's, plus the offset,
                // corrected by one 2π step when beyond ±π so the shorter turn is used; e.g. 4
                // radians becomes about −2.28.
                float r = MathUtils.atan2(tc, ta) - MathUtils.atan2(c, a) + offsetRotation;
                if (r > 3.1415927F) {
                    r -= 6.2831855F;
                } else if (r < -3.1415927F) {
                    r += 6.2831855F;
                }

                // The scaled angle is applied as a rotation matrix multiplied on the left, turning
                // both columns while keeping their lengths.
                r *= rotateMix;
                float cos = MathUtils.cos(r);
                float sin = MathUtils.sin(r);
                bone.m00 = cos * a - sin * c;
                bone.m01 = cos * b - sin * d;
                bone.m10 = sin * a + cos * c;
                bone.m11 = sin * b + cos * d;
                modified = true;
            }

            if (translateMix != 0.0F) {
                Vector2 offset = this.tempVector;
                offset.set(this.data.offsetX, this.data.offsetY);
                // The offset is given in the target's local space and moved to world space; the
                // bone's position is blended toward that point.
                target.localToWorld(offset);
                bone.worldX += (offset.x - bone.worldX) * translateMix;
                bone.worldY += (offset.y - bone.worldY) * translateMix;
                modified = true;
            }

            // Scale and shear run only for a positive mix, while rotation and translation run for
            // any nonzero mix, negative included.
            if (scaleMix > 0.0F) {
                float a = bone.m00;
                float c = bone.m10;
                // s is the length of the bone's x column; target length 4, bone length 2, offset 0
                // and mix 0.5 give a factor (2 × 0.5 + 2) / 2 = 1.5, so length 3. A zero-length
                // column stays zero.
                float s = (float) Math.sqrt(a * a + c * c);
                if (s != 0.0F) {
                    s = (((float) Math.sqrt(ta * ta + tc * tc) - s + this.data.offsetScaleX) * scaleMix + s) / s;
                }

                bone.m00 *= s;
                bone.m10 *= s;
                float b = bone.m01;
                float d = bone.m11;
                s = (float) Math.sqrt(b * b + d * d);
                if (s != 0.0F) {
                    s = (((float) Math.sqrt(tb * tb + td * td) - s + this.data.offsetScaleY) * scaleMix + s) / s;
                }

                bone.m01 *= s;
                bone.m11 *= s;
                modified = true;
            }

            if (shearMix > 0.0F) {
                float b = bone.m01;
                float d = bone.m11;
                // by is the angle of the bone's y column; r is how far the target's angle between
                // columns differs from the bone's, and the y column turns by that times the mix
                // with its length s kept.
                float by = MathUtils.atan2(d, b);
                float r = MathUtils.atan2(td, tb) - MathUtils.atan2(tc, ta) - (by - MathUtils.atan2(bone.m10, bone.m00));
                if (r > 3.1415927F) {
                    r -= 6.2831855F;
                } else if (r < -3.1415927F) {
                    r += 6.2831855F;
                }

                by += (r + offsetShearY) * shearMix;
                float s = (float) Math.sqrt(b * b + d * d);
                bone.m01 = MathUtils.cos(by) * s;
                bone.m11 = MathUtils.sin(by) * s;
                modified = true;
            }

            // Clearing appliedValid makes the next absolute-mode pass recompute this bone's
            // applied values from the edited matrix.
            if (modified) {
                bone.appliedValid = false;
            }
        }

    }

    /**
     * Adds the target's applied values, times each mix, on top of the bone's own instead of
     * blending toward them; e.g. bone rotation 10, target 20, offset 0, mix 0.5 gives 20.
     */
    public final void applyAbsoluteLocal() {
        float rotateMix = this.mixRotate;
        float translateMix = this.mixX;
        float scaleMix = this.mixY;
        float shearMix = this.mixShear;
        Bone target = this.target;
        if (!target.appliedValid) {
            target.updateAppliedTransform();
        }

        Array<Bone> bones = this.bones;
        int i = 0;

        for (int n = bones.size; i < n; ++i) {
            Bone bone = bones.get(i);
            if (!bone.appliedValid) {
                bone.updateAppliedTransform();
            }

            float rotation = bone.arotation;
            if (rotateMix != 0.0F) {
                rotation += (target.arotation + this.data.offsetRotation) * rotateMix;
            }

            float x = bone.ax;
            float y = bone.ay;
            if (translateMix != 0.0F) {
                x += (target.ax + this.data.offsetX) * translateMix;
                y += (target.ay + this.data.offsetY) * translateMix;
            }

            float scaleX = bone.ascaleX;
            float scaleY = bone.ascaleY;
            if (scaleMix != 0.0F) {
                // Scale multiplies: target 3, offset 0, mix 0.5 gives a factor (3 − 1) × 0.5 + 1 =
                // 2; target 1 leaves the scale unchanged.
                scaleX *= (target.ascaleX - 1.0F + this.data.offsetScaleX) * scaleMix + 1.0F;
                scaleY *= (target.ascaleY - 1.0F + this.data.offsetScaleY) * scaleMix + 1.0F;
            }

            float shearY = bone.ashearY;
            if (shearMix != 0.0F) {
                shearY += (target.ashearY + this.data.offsetShearY) * shearMix;
            }

            bone.updateWorldTransform(x, y, rotation, scaleX, scaleY, bone.ashearX, shearY);
        }

    }

    /**
     * Additive world-matrix mode: each bone is turned, moved and scaled by the target's whole
     * world transform times the mix, not by the difference from it.
     */
    public final void applyRelativeLocal() {
        float rotateMix = this.mixRotate;
        float translateMix = this.mixX;
        float scaleMix = this.mixY;
        float shearMix = this.mixShear;
        Bone target = this.target;
        float ta = target.m00;
        float tb = target.m01;
        float tc = target.m10;
        float td = target.m11;
        // Degrees to radians, negated when the target's world transform is mirrored.
        float degRadReflect = ta * td - tb * tc > 0.0F ? 0.017453292F : -0.017453292F;
        float offsetRotation = this.data.offsetRotation * degRadReflect;
        float offsetShearY = this.data.offsetShearY * degRadReflect;
        Array<Bone> bones = this.bones;
        int i = 0;

        for (int n = bones.size; i < n; ++i) {
            Bone bone = bones.get(i);
            boolean modified = false;
            if (rotateMix != 0.0F) {
                float a = bone.m00;
                float b = bone.m01;
                float c = bone.m10;
                float d = bone.m11;
                // Uses the target's world rotation itself, not its difference from the bone's.
                float r = MathUtils.atan2(tc, ta) + offsetRotation;
                if (r > 3.1415927F) {
                    r -= 6.2831855F;
                } else if (r < -3.1415927F) {
                    r += 6.2831855F;
                }

                r *= rotateMix;
                float cos = MathUtils.cos(r);
                float sin = MathUtils.sin(r);
                bone.m00 = cos * a - sin * c;
                bone.m01 = cos * b - sin * d;
                bone.m10 = sin * a + cos * c;
                bone.m11 = sin * b + cos * d;
                modified = true;
            }

            if (translateMix != 0.0F) {
                Vector2 offset = this.tempVector;
                offset.set(this.data.offsetX, this.data.offsetY);
                target.localToWorld(offset);
                // Adds the offset's world position, times the mix, to the bone's position.
                bone.worldX += offset.x * translateMix;
                bone.worldY += offset.y * translateMix;
                modified = true;
            }

            if (scaleMix > 0.0F) {
                // Factor from the target's column length: length 2, offset 0, mix 0.5 gives (2 −
                // 1) × 0.5 + 1 = 1.5.
                float s = ((float) Math.sqrt(ta * ta + tc * tc) - 1.0F + this.data.offsetScaleX) * scaleMix + 1.0F;
                bone.m00 *= s;
                bone.m10 *= s;
                s = ((float) Math.sqrt(tb * tb + td * td) - 1.0F + this.data.offsetScaleY) * scaleMix + 1.0F;
                bone.m01 *= s;
                bone.m11 *= s;
                modified = true;
            }

            if (shearMix > 0.0F) {
                // r is the target's angle between columns; π/2 is subtracted below so a target
                // with perpendicular columns adds no shear.
                float r = MathUtils.atan2(td, tb) - MathUtils.atan2(tc, ta);
                if (r > 3.1415927F) {
                    r -= 6.2831855F;
                } else if (r < -3.1415927F) {
                    r += 6.2831855F;
                }

                float b = bone.m01;
                float d = bone.m11;
                float by = MathUtils.atan2(d, b) + (r - 1.5707964F + offsetShearY) * shearMix;
                float s = (float) Math.sqrt(b * b + d * d);
                bone.m01 = MathUtils.cos(by) * s;
                bone.m11 = MathUtils.sin(by) * s;
                modified = true;
            }

            if (modified) {
                bone.appliedValid = false;
            }
        }

    }

    @Override
    public String toString() {
        return this.data.name;
    }
}
