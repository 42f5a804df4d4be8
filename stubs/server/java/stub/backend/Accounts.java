/*
 * Stand-in backend (README, "Stand-ins"): accounts, profile and dream, settings and black lists,
 * the city tree and industries, launch records and share images, and the wallet. No payment ever
 * completes here: orders paid through Alipay stay unpaid, so the balance and the VIP level change
 * only by what this server records itself.
 */
package stub.backend;

import stub.backend.BackendServer.ApiError;
import stub.backend.BackendServer.Req;
import stub.backend.Store.Dream;
import stub.backend.Store.User;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Route handlers for sign-in, profile and dream, regions and industries, invitations, privacy and
 * black lists, and the wallet; each closure reads its parameters from a Req, works directly on the
 * one Store held by the server, and returns a result or throws ApiError.
 */
final class Accounts {
    private static final Random RANDOM = new Random();
    /**
     * Names of the five privacy settings; index i here is index i of User.conceal, for both
     * reading and writing.
     */
    private static final String[] CONCEAL = {"addFriendPermitNeeded", "recommendFriendNeeded",
            "lifeCircleStrangerAllowed", "lifeCircleDisplayPeriod", "lifeCircleReminderNeeded"};
    /**
     * Indexed by orderType, so type 1 is "充值" and type 6 is "开通VIP"; slot 0 is never used, because
     * createOrder rejects types below 1.
     */
    private static final String[] ORDER_NAMES = {"", "充值", "提现", "查看话题", "修改梦想", "创建梦想群", "开通VIP"};

    private Accounts() {
    }

    /**
     * All routes share the same Store s, so a value written by one route, such as an SMS code, a
     * password or a balance, is what the next route reads.
     */
    static void register(BackendServer server) {
        Store s = server.store;

        // ---- sign in ----
        server.route("user/sendMessage", r -> {
            String mobile = mobile(r);
            // Always six digits, padded with leading zeros: nextInt gives 0..999999, so 4217
            // becomes "004217".
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            // A second request for the same mobile replaces the earlier code, so only the latest
            // one works.
            s.smsCodes.put(mobile, code);
            // No SMS is sent; the code can only be read from standard output.
            System.out.println("[sms] verification code for " + mobile + ": " + code);
            return "验证码已发送";
        });
        server.route("user/loginOrRegister", r -> {
            String mobile = mobile(r);
            String code = r.str("checkCode");
            if (!code.equals(s.smsCodes.get(mobile))) throw ApiError.fail("验证码错误");
            // The code is removed once it matches, so each code can log in only once.
            s.smsCodes.remove(mobile);
            User u = s.userByMobile(mobile);
            // An unknown mobile signs up here: the first successful code check creates the
            // account.
            if (u == null) u = createUser(s, mobile);
            return s.profile(u);
        });
        server.route("user/loginByPassword", r -> {
            User u = s.userByMobile(mobile(r));
            // Accounts with no password set can never log in this way; passwords are stored
            // lower-cased and compared ignoring case.
            if (u == null || u.password == null || !u.password.equalsIgnoreCase(r.str("password"))) {
                throw ApiError.fail("手机号或密码错误");
            }
            return s.profile(u);
        });
        server.route("user/addUserRecord", r -> {
            User u = s.user(r.integer("userId"));
            s.launches.add(new String[]{String.valueOf(u.userId), Store.now()});
            // The count covers the launch records of all users, not only this one.
            return String.valueOf(s.launches.size());
        });

        // ---- profile and dream ----
        server.route("user/getUserById", r -> s.profile(s.user(r.integer("userId"))));
        server.route("user/modifyUser", r -> {
            User u = s.user(r.integer("userId"));
            // Each field changes only when its parameter is present, so a partial update keeps the
            // other fields.
            if (r.opt("nickName") != null) u.nickName = r.str("nickName");
            // sign is checked by key, so it is set to whatever raw value is sent whenever the key
            // is present.
            if (r.params.containsKey("sign")) u.sign = r.params.get("sign");
            if (r.opt("sex") != null) {
                int sex = r.integer("sex");
                if (sex != 1 && sex != 2) throw ApiError.bad("性别错误");
                u.sex = sex;
            }
            if (r.opt("birthday") != null) u.birthday = birthday(r.str("birthday"));
            // When provinceId is present, cityId and districtId are read as well, and all three
            // must form one chain (see place).
            if (r.opt("provinceId") != null) {
                Store.Area[] place = place(s, r);
                u.provinceId = Integer.parseInt(place[0].code);
                u.provinceName = place[0].name;
                u.cityId = Integer.parseInt(place[1].code);
                u.cityName = place[1].name;
                u.districtId = Integer.parseInt(place[2].code);
                u.districtName = place[2].name;
            }
            u.updatedDate = Store.now();
            return s.profile(u);
        });
        server.route("user/modifyUserIcon", r -> {
            User u = s.user(r.integer("userId"));
            // Only the first uploaded part is used; any further parts are ignored.
            BackendServer.Part file = r.files.isEmpty() ? null : r.files.get(0);
            if (file == null || file.data.length == 0) throw ApiError.bad("缺少文件 file");
            u.userIcon = s.saveFile(file.filename, file.contentType, file.data);
            u.updatedDate = Store.now();
            return s.profile(u);
        });
        server.route("dream/addDream", r -> {
            User u = s.user(r.integer("userId"));
            Dream d = new Dream();
            d.dreamId = s.nextId();
            d.userId = u.userId;
            d.dreamType = r.integer("dreamType");
            // applyDream fills d before the checks; d joins s.dreams only after they all pass, so
            // a rejected request stores no dream.
            applyDream(s, d, r);
            // Type 1 needs an idea and type 2 needs an industry; any other type fails on the next
            // check.
            if (d.dreamType == 1 && d.idea == null || d.dreamType == 2 && d.industryId == 0) {
                throw ApiError.bad("请填写理想国或选择行业");
            }
            if (d.dreamType != 1 && d.dreamType != 2) throw ApiError.bad("梦想类型错误");
            if (r.opt("birthday") != null) u.birthday = birthday(r.str("birthday"));
            d.createdDate = d.updatedDate = Store.now();
            s.dreams.add(d);
            u.registerStep = 2;
            u.updatedDate = Store.now();
            return s.profile(u);
        });
        server.route("dream/modifyDream", r -> {
            int dreamId = r.integer("dreamId");
            for (Dream d : s.dreams) {
                if (d.dreamId != dreamId) continue;
                // The clearing runs before applyDream, so the values sent in this request are not
                // wiped; sending idea switches the dream to type 1, sending industryId switches it
                // to type 2.
                if (r.opt("idea") != null) {
                    d.dreamType = 1;
                    d.industryId = d.secondIndustryId = 0;
                    d.industryName = d.occupationName = null;
                }
                if (r.opt("industryId") != null) {
                    d.dreamType = 2;
                    d.idea = null;
                }
                applyDream(s, d, r);
                d.updatedDate = Store.now();
                return d;
            }
            throw ApiError.fail("梦想不存在");
        });
        // 1 if the user has a password, 0 if not.
        server.route("user/checkPasswordStatus", r -> s.user(r.integer("userId")).password == null ? 0 : 1);
        server.route("user/changePassword", r -> {
            // Looked up by mobile, not by userId.
            User u = s.userByMobile(r.str("mobile"));
            if (u == null) throw ApiError.fail("用户不存在");
            String newPassword = r.str("newPassword");
            // The old password is asked for only when one is already set; a first password needs
            // none.
            if (u.password != null && r.opt("oldPassword") == null) throw ApiError.bad("请输入旧密码");
            if (u.password != null && !u.password.equalsIgnoreCase(r.str("oldPassword"))) {
                throw ApiError.fail("旧密码错误");
            }
            u.password = newPassword.toLowerCase();
            return null;
        });
        server.route("industryType/getIndustryTypeList", r -> {
            List<Map<String, Object>> tree = new ArrayList<>();
            for (Store.Industry parent : s.industries.values()) {
                // Top-level industries have parentId 0; each is returned with its direct children
                // in ptList, so only two levels are listed.
                if (parent.parentId != 0) continue;
                Map<String, Object> p = industry(parent);
                List<Map<String, Object>> children = new ArrayList<>();
                for (Store.Industry child : s.industries.values()) {
                    if (child.parentId == parent.typeId) children.add(industry(child));
                }
                p.put("ptList", children);
                tree.add(p);
            }
            return tree;
        });
        server.route("city/getCityList", r -> {
            int level = r.integer("level");
            String parent = r.opt("parentCode");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Area a : s.areas.values()) {
                if (a.level != level) continue;
                // Levels 1 and 2 are listed in full; deeper levels need parentCode and list only
                // the children of that area.
                if (level > 2 && (parent == null || !parent.equals(a.parentCode))) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", a.name);
                m.put("code", a.code);
                m.put("parentCode", a.parentCode);
                m.put("level", a.level);
                // The numeric form of the area code; the code is assumed to be all digits.
                m.put("cityId", Integer.parseInt(a.code));
                m.put("fullPath", fullPath(s, a));
                list.add(m);
            }
            // Defaults to the first page of 300 entries.
            return page(list, r.integer("pageNum", 1), r.integer("pageSize", 300));
        });

        // ---- activity ----
        server.route("activity/getShareImage", r -> shareImage(s, s.user(r.integer("userId"))));
        server.route("activity/inviteUser", r -> {
            User u = s.user(r.integer("userId"));
            User inviter = byDreamCode(s, r.str("inviteCode"), u);
            r.integer("channel");
            // s.invites holds three kinds of keys: "invited:<invitee>", "by:<inviter>:<invitee>"
            // and "redpack:<invitee>"; add returns false for a key already there, so a user
            // accepts at most one invitation.
            if (!s.invites.add("invited:" + u.userId)) throw ApiError.fail("已经接受过邀请");
            s.invites.add("by:" + inviter.userId + ":" + u.userId);
            int count = 0;
            // Counts the invitees of this inviter; the colon after the id keeps inviter 1 from
            // matching keys of inviter 12.
            for (String key : s.invites) {
                if (key.startsWith("by:" + inviter.userId + ":")) count++;
            }
            return count;
        });
        server.route("activity/getRedPack", r -> {
            User u = s.user(r.integer("userId"));
            User inviter = byDreamCode(s, r.str("inviteCode"), u);
            // A red pack needs the invitation from this very inviter first, and can be taken only
            // once per user.
            if (!s.invites.contains("by:" + inviter.userId + ":" + u.userId)) throw ApiError.fail("请先接受邀请");
            if (!s.invites.add("redpack:" + u.userId)) throw ApiError.fail("红包已领取");
            return 1;
        });

        // ---- privacy and black list ----
        server.route("privacySetting/getPrivacySettingByUserId", r -> conceal(s.user(r.integer("userId"))));
        server.route("privacySetting/modifyPrivacySetting", r -> {
            User u = s.user(r.integer("userId"));
            // Works on a copy, so a single invalid value rejects the whole request and leaves
            // every setting unchanged.
            int[] conceal = u.conceal.clone();
            for (int i = 0; i < CONCEAL.length; i++) {
                conceal[i] = r.integer(CONCEAL[i], conceal[i]);
                // lifeCircleDisplayPeriod (index 3) must be 1..3; every other setting must be 0 or
                // 1; a parameter that is not sent keeps its current value.
                if (i == 3 ? conceal[i] < 1 || conceal[i] > 3 : conceal[i] != 0 && conceal[i] != 1) {
                    throw ApiError.bad("参数错误 " + CONCEAL[i]);
                }
            }
            System.arraycopy(conceal, 0, u.conceal, 0, conceal.length);
            return conceal(u);
        });
        server.route("blacklist/batchAddBlacklist", r -> {
            User from = s.user(r.integer("fromUserId"));
            int type = r.integer("type");
            if (type < 1 || type > 3) throw ApiError.bad("黑名单类型错误");
            for (int to : r.ids("toUserIdList")) {
                s.user(to);
                // Ids pointing at the user themselves, or already blocked with this type, are
                // skipped, so repeated calls add no duplicates.
                if (to == from.userId || s.blocked(from.userId, to, type)) continue;
                Store.Blacklist b = new Store.Blacklist();
                b.blacklistId = s.nextId();
                b.fromUserId = from.userId;
                b.toUserId = to;
                b.type = type;
                s.blacklists.add(b);
            }
            return null;
        });
        server.route("blacklist/batchDeleteBlacklist", r -> {
            List<Integer> ids = r.ids("blacklistId");
            // Ids that match no entry are ignored.
            s.blacklists.removeIf(b -> ids.contains(b.blacklistId));
            return null;
        });
        server.route("blacklist/getAllBlacklistByUserId", r -> {
            int userId = s.user(r.integer("userId")).userId;
            int type = r.integer("type");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Blacklist b : s.blacklists) {
                // Entries whose target user no longer exists are left out of the list.
                if (b.fromUserId != userId || b.type != type || !s.users.containsKey(b.toUserId)) continue;
                Map<String, Object> m = s.simple(s.users.get(b.toUserId));
                m.put("blacklistId", b.blacklistId);
                m.put("fromUserId", b.fromUserId);
                m.put("toUserId", b.toUserId);
                list.add(m);
            }
            // An empty list is reported as error "10002", not as an empty array.
            if (list.isEmpty()) throw new ApiError("10002", "黑名单为空");
            return list;
        });

        // ---- wallet ----
        server.route("user/getUserBalance", r -> s.user(r.integer("userId")).balance);
        server.route("order/createOrder", r -> {
            User u = s.user(r.integer("userId"));
            int type = r.integer("orderType");
            int channel = r.integer("paymentChannel");
            double amount = r.dbl("amount");
            // Valid types are 1 and 3..6; type 2 (withdrawal) is made only by
            // transfer/transferAcount.
            if (type < 1 || type >= ORDER_NAMES.length || type == 2) throw ApiError.bad("订单类型错误");
            if (!(amount > 0)) throw ApiError.bad("金额错误");
            // Channel 1 goes through Alipay, channel 4 takes the amount from the balance.
            if (channel != 1 && channel != 4) throw ApiError.fail("暂不支持该支付方式");
            if (channel == 4 && type == 1) throw ApiError.bad("余额不能用于充值");
            // The order is recorded before the balance is checked, so it is removed again on a
            // shortfall below.
            Store.Order o = order(s, u, type, channel, amount, r.integer("relationId", 0));
            // For Alipay the caller gets the order string and the order stays at its initial
            // status, since nothing here marks it paid.
            if (channel == 1) return alipayOrder(s, o);
            // balance payment: only what this server holds for the user
            if (u.balance < amount) {
                s.orders.remove(o);
                throw ApiError.fail("余额不足");
            }
            u.balance = round(u.balance - amount);
            o.status = 1;
            // A paid topic is recorded as "userId:relationId".
            if (type == 3) s.paidTopics.add(u.userId + ":" + o.relationId);
            // For a VIP order relationId is the level bought; the level is only ever raised, never
            // lowered.
            if (type == 6) u.level = Math.max(u.level, o.relationId);
            return o.orderId;
        });
        server.route("order/getOrderListByUserId", r -> {
            int userId = s.user(r.integer("userId")).userId;
            String status = r.opt("status");
            List<Store.Order> list = new ArrayList<>();
            // Walks the orders from the end, so the newest orders come first.
            for (int i = s.orders.size() - 1; i >= 0; i--) {
                Store.Order o = s.orders.get(i);
                // status is compared as text with the order's numeric status, e.g. "1" matches
                // status 1.
                if (o.userId == userId && (status == null || String.valueOf(o.status).equals(status))) list.add(o);
            }
            return page(list, r.integer("pageNum", 1), r.integer("pageSize", 20));
        });
        server.route("transfer/transferAcount", r -> {
            User u = s.user(r.integer("userId"));
            double amount = r.dbl("amount");
            if (!(amount > 0)) throw ApiError.bad("金额错误");
            if (u.alipayUserId == null) throw ApiError.fail("请先绑定支付宝");
            if (u.balance < amount) throw ApiError.fail("余额不足");
            u.balance = round(u.balance - amount);
            // A withdrawal is recorded as a type 2 order on channel 1 and marked done at once; the
            // response is the new balance.
            order(s, u, 2, 1, amount, 0).status = 1;
            return u.balance;
        });
        server.route("user/getAlipayAuthStr", r -> {
            User u = s.user(r.integer("userId"));
            // A fresh target id for each request; bindAlipay accepts a binding only while one is
            // pending.
            u.alipayTarget = UUID.randomUUID().toString().replace("-", "");
            return "apiname=com.alipay.account.auth&app_id=2021000000000000&app_name=mc&auth_type=AUTHACCOUNT"
                    + "&biz_type=openservice&method=alipay.open.auth.sdk.code.get&pid=2088000000000000"
                    + "&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=RSA2&target_id=" + u.alipayTarget;
        });
        server.route("user/bindAlipay", r -> {
            User u = s.user(r.integer("userId"));
            String alipayUserId = r.str("alipayUserId");
            r.str("authCode");
            if (u.alipayTarget == null) throw ApiError.fail("请先获取支付宝授权");
            u.alipayUserId = alipayUserId;
            // Clearing the target means each authorisation string can bind only once.
            u.alipayTarget = null;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", u.userId);
            m.put("alipayUserId", alipayUserId);
            return m;
        });
    }

    private static String mobile(Req r) throws ApiError {
        String mobile = r.str("mobile");
        // Eleven digits starting with 1, e.g. 13800001234.
        if (!mobile.matches("1\\d{10}")) throw ApiError.bad("手机号格式错误");
        return mobile;
    }

    private static User createUser(Store s, String mobile) {
        User u = new User();
        u.userId = s.nextId();
        // For userId 5 this gives "dc10005".
        u.hxUserName = "dc" + (10000 + u.userId);
        u.hxPassword = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        u.userName = u.mobile = mobile;
        // substring(7) of an eleven-digit mobile is its last four digits.
        u.nickName = "梦友" + mobile.substring(7);
        // * and % bind before +, so userId 5 gives 10000000 + 39595 = "10039595"; the modulo keeps
        // the remainder below 90000000, so the code has eight digits.
        u.dreamCode = String.valueOf(10000000 + u.userId * 7919 % 90000000);
        u.qrCode = u.hxUserName + "-U-mengshu";
        u.createdDate = u.updatedDate = Store.now();
        s.users.put(u.userId, u);
        return u;
    }

    /** yyyy-MM-dd, from either yyyy-MM-dd or the onboarding form yyyy年MM月dd日. */
    private static String birthday(String value) throws ApiError {
        // Both patterns end in the same yyyy-MM-dd form, e.g. "2001年02月03日" becomes "2001-02-03".
        for (String pattern : new String[]{"yyyy-MM-dd", "yyyy年MM月dd日"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            // Strict parsing, so an impossible date such as 2001-02-30 is rejected instead of
            // rolling over into March.
            format.setLenient(false);
            try {
                return new SimpleDateFormat("yyyy-MM-dd").format(format.parse(value));
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        throw ApiError.bad("生日格式错误");
    }

    /** Province, city and district from provinceId, cityId, districtId, each inside the one before. */
    private static Store.Area[] place(Store s, Req r) throws ApiError {
        // Areas are keyed by their code as text, so the ids are looked up in string form.
        Store.Area province = s.areas.get(r.str("provinceId"));
        Store.Area city = s.areas.get(r.str("cityId"));
        Store.Area district = s.areas.get(r.str("districtId"));
        // The province must be level 2, the city's parent must be that province and the district's
        // parent that city.
        if (province == null || province.level != 2 || city == null || !province.code.equals(city.parentCode)
                || district == null || !city.code.equals(district.parentCode)) {
            throw ApiError.bad("地区错误");
        }
        return new Store.Area[]{province, city, district};
    }

    private static void applyDream(Store s, Dream d, Req r) throws ApiError {
        if (r.opt("idea") != null) d.idea = r.str("idea");
        if (r.opt("industryId") != null) {
            Store.Industry parent = s.industries.get(r.integer("industryId"));
            Store.Industry child = s.industries.get(r.integer("secondIndustryId"));
            // The parent must be a top-level industry and the child must sit directly under it.
            if (parent == null || parent.parentId != 0 || child == null || child.parentId != parent.typeId) {
                throw ApiError.bad("行业错误");
            }
            d.industryId = parent.typeId;
            d.industryName = parent.typeName;
            d.secondIndustryId = child.typeId;
            d.occupationName = child.typeName;
        }
        if (r.opt("duration") != null) {
            int duration = r.integer("duration");
            // Duration must be 1..50; anything else is rejected without changing the dream.
            if (duration < 1 || duration > 50) throw ApiError.bad("坚持时间错误");
            d.duration = duration;
        }
        if (r.opt("provinceId") != null) {
            Store.Area[] place = place(s, r);
            d.provinceId = Integer.parseInt(place[0].code);
            d.provinceName = place[0].name;
            d.cityId = Integer.parseInt(place[1].code);
            d.cityName = place[1].name;
            d.districtId = Integer.parseInt(place[2].code);
            d.districtName = place[2].name;
        }
    }

    private static Map<String, Object> industry(Store.Industry i) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("typeId", i.typeId);
        m.put("typeName", i.typeName);
        m.put("level", i.parentId == 0 ? 1 : 2);
        m.put("parentId", i.parentId);
        return m;
    }

    private static String fullPath(Store s, Store.Area a) {
        Store.Area parent = a.parentCode == null ? null : s.areas.get(a.parentCode);
        // Climbs parentCode links to the top, e.g. "province/city/district"; an area whose parent
        // is not stored starts the path.
        return parent == null ? a.name : fullPath(s, parent) + "/" + a.name;
    }

    static <T> List<T> page(List<T> list, int pageNum, int pageSize) {
        // pageNum counts from 1: with 45 items and pageSize 20, page 2 is items 20..39 and page 3
        // is items 40..44; pageNum 0 or less gives the first page.
        int from = Math.max(0, (pageNum - 1) * Math.max(1, pageSize));
        // A page past the end is empty; the copy keeps the result apart from the source list.
        return from >= list.size() ? new ArrayList<T>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }

    private static User byDreamCode(Store s, String code, User self) throws ApiError {
        for (User u : s.users.values()) {
            // The user's own code is skipped, so nobody can invite themselves.
            if (code.equals(u.dreamCode) && u != self) return u;
        }
        throw ApiError.fail("邀请码无效");
    }

    private static Map<String, Object> conceal(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < CONCEAL.length; i++) m.put(CONCEAL[i], u.conceal[i]);
        return m;
    }

    private static Store.Order order(Store s, User u, int type, int channel, double amount, int relationId) {
        Store.Order o = new Store.Order();
        long now = System.currentTimeMillis();
        // Time to the second followed by a six-digit id, e.g. nextId 42 adds "000042"; the id
        // keeps two orders made in the same second apart.
        o.orderId = new SimpleDateFormat("yyyyMMddHHmmss").format(now) + String.format("%06d", s.nextId());
        o.amount = amount;
        o.orderType = type;
        o.paymentChannel = channel;
        o.relationId = relationId;
        o.userId = u.userId;
        o.description = ORDER_NAMES[type];
        o.createdDate = o.updatedDate = Store.iso(now);
        s.orders.add(o);
        return o;
    }

    /** The order string handed to the Alipay SDK; nothing reports back, so the order stays unpaid. */
    private static String alipayOrder(Store s, Store.Order o) {
        // The amount always has two decimals, e.g. 9.9 becomes "9.90"; the JSON is built by hand
        // with the description as subject.
        String biz = "{\"out_trade_no\":\"" + o.orderId + "\",\"total_amount\":\"" + String.format("%.2f", o.amount)
                + "\",\"subject\":\"" + o.description + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        try {
            return "app_id=2021000000000000&biz_content=" + URLEncoder.encode(biz, "UTF-8")
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + URLEncoder.encode(o.createdDate, "UTF-8") + "&version=1.0";
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available in Java, so this cannot happen in practice.
            throw new IllegalStateException(e);
        }
    }

    private static double round(double v) {
        // Rounds to cents, e.g. 12.3 - 0.1 = 12.200000000000001 becomes 12.2.
        return Math.round(v * 100) / 100.0;
    }

    /** A PNG invitation card for the user: the user's dream code drawn as bars, made once and kept. */
    private static String shareImage(Store s, User u) {
        String name = "share-" + u.userId;
        for (Map.Entry<String, Store.StoredFile> e : s.files.entrySet()) {
            // Any stored file named "share-<id>." with whatever extension is reused, so the card
            // is drawn only once per user.
            if (e.getKey().startsWith(name + ".")) return s.baseUrl + "files/" + e.getKey();
        }
        BufferedImage image = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x3F51B5));
        g.fillRect(0, 0, 360, 640);
        g.setColor(Color.WHITE);
        g.fillRect(30, 420, 300, 120);
        g.setColor(Color.BLACK);
        String code = u.dreamCode;
        for (int i = 0; i < code.length(); i++) {
            int digit = code.charAt(i) - '0';
            // One bar for each digit, 34 px apart and 4 + 2 × digit wide: a 9 gives 22 px, so the
            // eighth bar ends by x = 305, inside the white panel that reaches x = 330.
            g.fillRect(45 + i * 34, 440, 4 + digit * 2, 80);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Stored under the same name that the lookup above searches for.
        s.files.put(name + ".png", new Store.StoredFile("image/png", out.toByteArray()));
        return s.baseUrl + "files/" + name + ".png";
    }
}
