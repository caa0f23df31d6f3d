/*
 * Kotlin zero-argument function that builds a LayoutInflater from the stored context, used as
 * ShareAdapter's lazy inflater source.
 */
package com.jallalia.elephant.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShareInflaterProvider extends Lambda<LayoutInflater> implements Function0<LayoutInflater> {
    final Context context;

    @Override
    public final LayoutInflater invoke() {
        return LayoutInflater.from(this.context);
    }

    ShareInflaterProvider(Context context) {
        // The 0 passed to Lambda is this function's arity.
        super(0);
        this.context = context;
    }
}
