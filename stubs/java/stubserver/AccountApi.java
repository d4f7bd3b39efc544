package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.time.LocalDate;

/**
 * Accounts: SMS codes (kept in State.smsCodes; no SMS is sent), sign-up, the profile of the
 * last sign-up step, and resetting or changing the password. Passwords are kept as the app
 * sends them (MessageBuilder.encrypt), which is what the socket login (UserApi) checks.
 */
class AccountApi {
    private final State state;
    private final SecureRandom random = new SecureRandom();

    AccountApi(GameServer server) {
        state = server.state;
        server.http("/v1/user/get-captcha", r -> sendCode(r, false));
        server.http("/v1/user/signup-verify-code", r -> checkCode(r) ? Reply.ok(null) : wrongCode());
        server.http("/v1/user/signup", this::signup);
        server.http("/v1/user/update-detail", this::updateDetail);
        server.http("/v1/user/get-reset-password-captcha", r -> sendCode(r, true));
        server.http("/v1/user/reset-password-verify-code", r -> checkCode(r) ? Reply.ok(null) : wrongCode());
        server.http("/v1/user/mobile-reset-password", this::resetPassword);
        server.http("/v1/user/modify-password", this::modifyPassword);
    }

    /** A new 6-digit code for the mobile: for sign-up it must be new, for a reset registered. */
    JSONObject sendCode(Request request, boolean registered) {
        String mobile = request.get("mobile").trim();
        if (mobile.isEmpty()) {
            return Reply.error(400, "请输入手机号");
        }
        if (registered && state.userByAccount(mobile) == null) {
            return Reply.error(102, "账号不存在");
        }
        if (!registered && state.userByAccount(mobile) != null) {
            return Reply.error(400, "该手机号已注册");
        }
        state.smsCodes.put(mobile, String.valueOf(100000 + random.nextInt(900000)));
        return Reply.ok(null);
    }

    private boolean checkCode(Request request) {
        String code = state.smsCodes.get(request.get("mobile").trim());
        return code != null && code.equals(request.get("code").trim());
    }

    private static JSONObject wrongCode() {
        return Reply.error(400, "验证码错误");
    }

    /** mobile, password, code, nick_name: the new user's fields and auth_key. */
    JSONObject signup(Request request) {
        String mobile = request.get("mobile").trim();
        if (!checkCode(request)) {
            return wrongCode();
        }
        if (request.get("password").isEmpty() || request.get("nick_name").trim().isEmpty()) {
            return Reply.error(400, "昵称和密码不能为空");
        }
        User user;
        synchronized (state) {
            if (state.userByAccount(mobile) != null) {
                return Reply.error(400, "该手机号已注册");
            }
            user = state.addUser(mobile, request.get("password"));
        }
        user.info.put("nick_name", request.get("nick_name").trim());
        state.smsCodes.remove(mobile);
        JSONObject data = (JSONObject) user.info.clone();
        data.put("auth_key", user.authKey);
        return Reply.ok(data);
    }

    /** The profile fields sent (a portrait file, a birthday that also sets the age). */
    JSONObject updateDetail(Request request) throws Exception {
        User user = request.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        for (String key : new String[] {"nick_name", "sex", "age", "birthday", "individual_signature", "address",
                "achievement_title", "achievement_id", "is_show_stranger"}) {
            if (!request.get(key).isEmpty()) {
                user.info.put(key, request.get(key));
            }
        }
        if (!request.get("birthday").isEmpty() && request.get("age").isEmpty()) {
            // The profile editor sends it unpadded (1990-5-3).
            LocalDate birthday = LocalDate.parse(request.get("birthday"), java.time.format.DateTimeFormatter.ofPattern("u-M-d"));
            user.info.put("age", String.valueOf(birthday.until(LocalDate.now()).getYears()));
        }
        if (request.files.containsKey("portrait")) {
            user.info.put("portrait", state.putFile(request.files.get("portrait")));
        }
        return Reply.ok(user.info.clone());
    }

    /** mobile, code and the new password. */
    JSONObject resetPassword(Request request) {
        User user = state.userByAccount(request.get("mobile").trim());
        if (user == null) {
            return Reply.error(102, "账号不存在");
        }
        if (!checkCode(request)) {
            return wrongCode();
        }
        if (request.get("password").isEmpty()) {
            return Reply.error(400, "密码不能为空");
        }
        user.password = request.get("password");
        state.smsCodes.remove(user.mobile);
        return Reply.ok(null);
    }

    /** oldpassword must be the user's; password and repassword the same. */
    JSONObject modifyPassword(Request request) {
        User user = request.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        if (!request.get("oldpassword").equals(user.password)) {
            return Reply.error(400, "原密码错误");
        }
        if (request.get("password").isEmpty() || !request.get("password").equals(request.get("repassword"))) {
            return Reply.error(400, "两次输入的密码不一致");
        }
        user.password = request.get("password");
        JSONObject reply = Reply.ok(null);
        reply.put("info", "密码修改成功");
        return reply;
    }
}
