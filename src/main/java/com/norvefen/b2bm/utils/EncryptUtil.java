/*
 * Rates a password by how many of three character classes it contains.
 */
package com.norvefen.b2bm.utils;

import android.text.TextUtils;

/**
 *    Desc : 加密工具
 */
public class EncryptUtil {
    public static final int ENCRYPTION_LEVEL_UNABLE = 0;  // 密码等级：不符合加密等级
    public static final int ENCRYPTION_LEVEL_WEAK = 1;  // 密码等级：弱
    public static final int ENCRYPTION_LEVEL_MIDDLE = 2;  // 密码等级：中
    public static final int ENCRYPTION_LEVEL_STRONG = 3;  // 密码等级：强

    /**
     * 获取加密等级
     * @param password
     * @return
     */
    public static int getEncryptLevel(String password) {
        // Anything null, empty or shorter than 8 characters rates 0 before any class is checked.
        if (TextUtils.isEmpty(password) || password.length() < 8) {
            return ENCRYPTION_LEVEL_UNABLE;
        }
        // Each class found adds one, so the result runs from 0 to 3; for example "abcd1234"
        // matches digits and letters and rates 2 (middle).
        int encryptLevel = 0;
        // 数字
        if (password.matches(".*\\d+.*")) {
            encryptLevel++;
        }
        // 字母（大小写）
        if (password.matches(".*[A-Za-z]+.*")) {
            encryptLevel++;
        }
        // 特殊符号
        if (password.matches(".*[\\W]+.*")) {
            encryptLevel++;
        }
        return encryptLevel;
    }
}
