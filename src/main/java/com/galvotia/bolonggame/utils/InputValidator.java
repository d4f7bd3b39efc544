package com.galvotia.bolonggame.utils;

import android.content.Context;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * Checks of what users type; a failed check tells the user why.
 * Nickname: 1 to 16 Chinese characters, letters, digits or "_".
 * Password: 6 to 30 visible ASCII characters.
 */
public class InputValidator {

    private static final Pattern NICKNAME = Pattern.compile("[\\u4e00-\\u9fa5A-Za-z0-9_]{1,16}");
    private static final Pattern PASSWORD = Pattern.compile("[\\x21-\\x7e]{6,30}");

    public static boolean isValid(Context context, String nickname) {
        if (nickname != null && NICKNAME.matcher(nickname).matches()) {
            return true;
        }
        Toast.makeText(context, "昵称为1~16位中文、字母、数字或下划线", Toast.LENGTH_SHORT).show();
        return false;
    }

    public static boolean validate(Context context, String nickname) {
        return isValid(context, nickname);
    }

    public static boolean isValidPassword(Context context, String password) {
        if (password != null && PASSWORD.matcher(password).matches()) {
            return true;
        }
        Toast.makeText(context, "密码为6~30位字母、数字或符号", Toast.LENGTH_SHORT).show();
        return false;
    }
}
