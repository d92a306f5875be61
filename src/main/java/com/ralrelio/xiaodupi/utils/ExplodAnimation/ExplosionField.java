/*
 * A custom View that draws explosion particles: onDraw walks the public particles list in order
 * and asks each particle to draw itself onto the canvas, so the list's contents decide what
 * appears.
 */
package com.ralrelio.xiaodupi.utils.ExplodAnimation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ExplosionParticle;
import unnamed.RandomUtils;

@SuppressLint("NewApi")
public class ExplosionField extends View {

    public List<ExplosionParticle> particles = new ArrayList<>();
    public int[] randomSeeds = new int[2];

    public ExplosionField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSeeds();
    }

    public final void initSeeds() {
        // Arrays.fill writes one value into both slots, so the two seeds always start out equal.
        Arrays.fill(randomSeeds, RandomUtils.nextInt(32));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ExplosionParticle particle : particles) {
            particle.draw(canvas);
        }
    }
}
