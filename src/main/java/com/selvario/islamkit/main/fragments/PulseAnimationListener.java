package com.selvario.islamkit.main.fragments;

import com.c.a.animation.h;
import com.c.a.o;
import com.c.a.s;
import com.c.a.t;

class PulseAnimationListener implements s {

    final LayoutAnimationListener layoutListener;
    final h animation;

    PulseAnimationListener(LayoutAnimationListener layoutListener, h animation) {
        this.layoutListener = layoutListener;
        this.animation = animation;
    }

    @Override
    public void a(o builder, t config) {
        float start = builder.a();
        float end = builder.b();
        // median is start plus half of the c() value. For example, start 100 and c() 400 give 300.
        float median = start + builder.c() / 2.0F;

        // The first step runs 1.0 to 1.1 from start to median. The second reverses it from median
        // to end, so the pair finishes at the value it began with.
        builder
                .b(1.0F, 1.1F)
                .a(start, median)
                .a(animation);

        builder
                .b(1.1F, 1.0F)
                .a(median, end)
                .a(animation);
    }

}
