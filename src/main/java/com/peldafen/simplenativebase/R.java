package com.peldafen.simplenativebase;

/**
 * 空的 R 占位类
 */
public final class R {
    private R() {}
}
