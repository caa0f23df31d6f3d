/*
 * Supplies the open id as a zero-argument Kotlin function that calls CommonUtils.getOpenId; its
 * shared INSTANCE seeds the task activity's lazy open id.
 */
package com.jallalia.elephant.activity.task;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.jallalia.elephant.util.CommonUtils;

final class OpenIdProvider extends Lambda<String> implements Function0<String> {
    public static final OpenIdProvider INSTANCE = new OpenIdProvider();

    @Override
    public final String invoke() {
        return CommonUtils.getOpenId();
    }

    OpenIdProvider() {
        super(0);
    }
}
