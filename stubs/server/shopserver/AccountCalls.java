/*
 * Shop server replacement (test support, stubs/server): the account calls. A verify code is made per
 * phone and named in the reply's message (there is no SMS here); register, code login and password
 * reset use it once. Passwords are kept as the app sends them (its MD5 hex) and compared as given.
 */
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.Random;
import java.util.UUID;

final class AccountCalls {
    private final Store s;
    private final Random random = new SecureRandom();

    AccountCalls(ShopServer server) {
        s = server.store;
        server.on("requestVerifyCode", this::verifyCode);
        server.on("requestRegister", this::register);
        server.on("requestLogin", this::login);
        server.on("requestResetPassword", this::resetPassword);
        server.on("requestUserInfo", r -> s.pick(r.member(true), Store.MEMBER));
        server.on("requestVersion", r -> s.pick(s.seed.getJSONObject("version"), "versionName", "message"));
    }

    private Object verifyCode(Req r) {
        String phone = phone(r);
        String code = String.format("%06d", random.nextInt(1_000_000));
        s.codes.put(phone, code);
        s.lastCodes.put(phone, code);
        r.message = "验证码已发送：" + code;
        JSONObject data = new JSONObject();
        data.put("message", r.message);
        return data;
    }

    private Object register(Req r) {
        String phone = phone(r);
        if (s.members.containsKey(phone)) {
            throw Req.fail("400", "该手机号已注册");
        }
        String pwd = r.need("pwd", "密码不能为空");
        useCode(r, phone);
        JSONObject m = new JSONObject();
        m.put("memberCode", "M" + s.nextId());
        m.put("phone", phone);
        m.put("pwd", pwd);
        m.put("memberName", "喜宝用户" + phone.substring(7));
        m.put("memberLogo", "img/head.png");
        m.put("burseMoney", "0.00");
        s.members.put(phone, m);
        r.message = "注册成功";
        return s.pick(m, "memberCode", "phone");
    }

    /** By the verify code when the login carries one, else by password; answers the member and a new token. */
    private Object login(Req r) {
        String phone = phone(r);
        JSONObject m = registered(phone);
        if (r.has("preauthcode")) {
            useCode(r, phone);
        } else if (!r.need("pwd", "密码不能为空").equals(m.getString("pwd"))) {
            throw Req.fail("400", "密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, m.getString("memberCode"));
        JSONObject data = s.pick(m, Store.MEMBER);
        data.put("token", token);
        r.message = "登录成功";
        return data;
    }

    private Object resetPassword(Req r) {
        String phone = phone(r);
        JSONObject m = registered(phone);
        String pwd = r.need("pwd", "密码不能为空");
        useCode(r, phone);
        m.put("pwd", pwd);
        r.message = "密码已重置";
        return null;
    }

    private String phone(Req r) {
        String phone = r.need("phone", "手机号不能为空");
        if (!phone.matches("1\\d{10}")) {
            throw Req.fail("400", "手机号格式不正确");
        }
        return phone;
    }

    private JSONObject registered(String phone) {
        JSONObject m = s.members.get(phone);
        if (m == null) {
            throw Req.fail("404", "该手机号未注册");
        }
        return m;
    }

    private void useCode(Req r, String phone) {
        String code = r.need("preauthcode", "验证码不能为空");
        if (!code.equals(s.codes.get(phone))) {
            throw Req.fail("400", "验证码错误或已失效");
        }
        s.codes.remove(phone);
    }
}
