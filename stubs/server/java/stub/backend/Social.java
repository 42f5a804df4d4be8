/*
 * Stand-in backend (README, "Stand-ins"): groups and their members (the same groups the IM side
 * serves), friends, and dream matching (api.md A.3; paths in PROTOCOL.md).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import stub.backend.BackendServer.ApiError;
import stub.backend.Store.Dream;
import stub.backend.Store.Group;
import stub.backend.Store.Match;
import stub.backend.Store.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registers the group, friend and dream-matching routes on a BackendServer, and each handler reads
 * request fields and changes the shared in-memory Store directly. Groups are looked up by their hx
 * id or by their numeric id. Adding a friend checks the black list, the first conceal flag and any
 * pending invitation, and the friend routes push IM events into the Store's queues. Match records
 * expire after MATCH_HOURS and are dropped each time active() runs; the card route tops a user up
 * to MATCH_CARDS records, ranked by score().
 */
final class Social {
    private static final long MATCH_HOURS = 24;
    private static final int MATCH_CARDS = 5;

    private Social() {
    }

    static void register(BackendServer server) {
        Store s = server.store;

        // ---- groups ----
        server.route("group/addGroup", r -> {
            User manager = s.user(r.integer("managerId"));
            Group g = new Group();
            g.groupId = s.nextId();
            g.hxGroupId = String.valueOf(80000000000L + g.groupId);
            g.groupName = r.str("groupName");
            g.groupType = r.integer("groupType", 2);
            if (g.groupType != 1 && g.groupType != 2) throw ApiError.bad("群类型错误");
            g.managerId = manager.userId;
            g.isOpen = r.integer("isOpen", 1);
            g.numberLimit = r.integer("groupSizeInd", 200);
            if (g.numberLimit < 2) throw ApiError.bad("群人数错误");
            g.groupQrCode = g.hxGroupId + "-G-mengshu";
            g.createdDate = Store.now();
            g.members.add(manager.userId);
            if (r.opt("members") != null) addMembers(s, g, r.ids("members"));
            s.groups.add(g);
            return s.groupView(g);
        });
        server.route("group/getGroupByHxGroupId", r -> s.groupView(group(s, r.str("hxGroupId"))));
        server.route("group/modifyGroupInfo", r -> {
            Group g = group(s, r.str("hxGroupId"));
            g.groupName = r.str("groupName");
            return s.groupView(g);
        });
        server.route("group/deleteGroup", r -> {
            s.groups.remove(group(s, r.str("hxGroupId")));
            return null;
        });
        server.route("groupMember/getGroupMemberListByGroupId", r -> s.groupView(s.group(r.integer("groupId"))).get("memberList"));
        server.route("groupMember/addGroupMember", r -> {
            addMembers(s, s.group(r.integer("groupId")), r.ids("members"));
            return null;
        });
        server.route("groupMember/deleteGroupMember", r -> {
            Group g = s.group(r.integer("groupId"));
            g.members.removeAll(r.ids("members"));
            if (g.members.isEmpty()) {
                s.groups.remove(g);
            } else if (!g.members.contains(g.managerId)) {
                g.managerId = g.members.get(0); // the owner left: the longest member takes over
            }
            return null;
        });
        server.route("groupMember/checkGroupMemberByHxGroupId", r ->
                group(s, r.str("hxGroupId")).members.contains(r.integer("userId")) ? 1 : 0);

        // ---- friends ----
        server.route("friend/getFriendList", r -> {
            User u = s.user(r.integer("userId"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int id : u.friends) {
                User f = s.users.get(id);
                if (f == null) continue;
                Map<String, Object> m = s.publicProfile(f);
                m.put("fromUserId", f.userId);
                m.put("toUserId", u.userId);
                m.put("isFriend", true);
                list.add(m);
            }
            return Accounts.page(list, r.integer("pageNum", 1), r.integer("pageSize", 1000));
        });
        server.route("user/getUserByHxName", r -> s.publicProfile(s.userByHx(r.str("hxUserName"))));
        server.route("friend/checkInvitationState", r -> s.user(r.integer("userId")).conceal[0]);
        server.route("friend/addFriend", r -> {
            User me = s.userByHx(r.str("hxUserName"));
            User other = s.userByHx(r.str("friendHxUserName"));
            if (me == other) throw ApiError.fail("不能添加自己为好友");
            if (me.friends.contains(other.userId)) return null;
            if (s.blocked(other.userId, me.userId, 1)) throw ApiError.fail("对方拒绝添加好友");
            Map<String, String> invited = s.invitations.get(me.hxUserName);
            boolean answersInvitation = invited != null && invited.remove(other.hxUserName) != null;
            if (other.conceal[0] == 1 && !answersInvitation) throw ApiError.fail("对方需要验证，请发送好友申请");
            befriend(me, other);
            if (answersInvitation) {
                Map<String, Object> event = new LinkedHashMap<>();
                event.put("event", "contactAgreed");
                event.put("from", me.hxUserName);
                s.push(other.hxUserName, event);
            }
            return null;
        });
        server.route("friend/deleteFriend", r -> {
            User me = s.user(r.integer("userId"));
            User other = s.user(r.integer("friendUserId"));
            me.friends.remove(other.userId);
            other.friends.remove(me.userId);
            Map<String, Object> event = new LinkedHashMap<>();
            event.put("event", "contactDeleted");
            event.put("from", me.hxUserName);
            s.push(other.hxUserName, event);
            return 1;
        });
        server.route("friend/checkFriendState", r ->
                s.user(r.integer("userId")).friends.contains(s.user(r.integer("otherUserId")).userId) ? 1 : 0);
        server.route("friend/searchFriend", r -> {
            String keyword = r.str("keyword");
            List<Map<String, Object>> list = new ArrayList<>();
            for (User u : s.users.values()) {
                if (u.mobile.equals(keyword) || u.nickName != null && u.nickName.contains(keyword)) list.add(s.simple(u));
            }
            return list;
        });
        server.route("friend/checkContact", r -> {
            User me = s.user(r.integer("userId"));
            JsonElement contacts;
            try {
                contacts = JsonParser.parseString(r.str("contactsStr"));
            } catch (RuntimeException e) {
                throw ApiError.bad("参数格式错误 contactsStr");
            }
            if (!contacts.isJsonArray()) throw ApiError.bad("参数格式错误 contactsStr");
            List<Map<String, Object>> list = new ArrayList<>();
            Set<Integer> seen = new HashSet<>();
            for (JsonElement e : (JsonArray) contacts) {
                if (!e.isJsonObject() || !e.getAsJsonObject().has("mobile")) continue;
                String mobile = e.getAsJsonObject().get("mobile").getAsString().replaceAll("[^0-9]", "");
                if (mobile.startsWith("86") && mobile.length() == 13) mobile = mobile.substring(2);
                User u = s.userByMobile(mobile);
                if (u == null || u == me || !seen.add(u.userId)) continue;
                Map<String, Object> m = s.simple(u);
                if (e.getAsJsonObject().has("realName")) m.put("realName", e.getAsJsonObject().get("realName").getAsString());
                m.put("isFriend", me.friends.contains(u.userId));
                list.add(m);
            }
            return list;
        });

        // ---- matching ----
        server.route("match/getDreamRecordFriend", r -> {
            User me = s.user(r.integer("userId"));
            List<Match> active = active(s, me.userId);
            if (active.size() < MATCH_CARDS) {
                List<Object[]> candidates = new ArrayList<>();
                for (User other : s.users.values()) {
                    if (!matchable(s, me, other) || record(active, other.userId) != null) continue;
                    candidates.add(new Object[]{other, score(s, me, other)});
                }
                candidates.sort((a, b) -> (Integer) b[1] - (Integer) a[1]);
                for (int i = 0; i < candidates.size() && active.size() < MATCH_CARDS; i++) {
                    active.add(newMatch(s, me.userId, (User) candidates.get(i)[0]));
                }
            }
            active.sort((a, b) -> b.matchPercentage - a.matchPercentage);
            return views(s, active);
        });
        server.route("match/updateHelloUserStatus", r -> {
            User a = s.user(r.integer("userId"));
            User b = s.user(r.integer("matchUserId"));
            int status = r.integer("status");
            if (a == b) throw ApiError.bad("不能和自己打招呼");
            Match mine = record(active(s, a.userId), b.userId);
            if (mine == null) mine = newMatch(s, a.userId, b);
            Match theirs = record(active(s, b.userId), a.userId);
            if (theirs == null) theirs = newMatch(s, b.userId, a);
            mine.status = theirs.status = status;
            if (status == 1) {
                theirs.message++;
                theirs.time = System.currentTimeMillis();
            }
            return null;
        });
        server.route("match/getHelloList", r -> {
            List<Match> hellos = new ArrayList<>();
            for (Match m : active(s, s.user(r.integer("userId")).userId)) {
                if (m.message > 0) hellos.add(m);
            }
            hellos.sort((a, b) -> Long.compare(b.time, a.time));
            return views(s, hellos);
        });
        server.route("match/changeUserStatus", r -> {
            User u = s.user(r.integer("userId"));
            u.matchStatus = r.integer("status");
            r.integer("type");
            return null;
        });
    }

    private static Group group(Store s, String hxGroupId) throws ApiError {
        Group g = s.group(hxGroupId);
        if (g == null) throw ApiError.fail("群组不存在");
        return g;
    }

    private static void addMembers(Store s, Group g, List<Integer> ids) throws ApiError {
        for (int id : ids) {
            s.user(id);
            if (g.members.contains(id)) continue;
            if (g.members.size() >= g.numberLimit) throw ApiError.fail("群成员已满");
            g.members.add(id);
        }
    }

    static void befriend(User a, User b) {
        a.friends.add(b.userId);
        b.friends.add(a.userId);
    }

    /** The user's match records that have not expired. */
    private static List<Match> active(Store s, int ownerId) {
        long now = System.currentTimeMillis();
        s.matches.removeIf(m -> m.expires <= now);
        List<Match> list = new ArrayList<>();
        for (Match m : s.matches) {
            if (m.ownerId == ownerId) list.add(m);
        }
        return list;
    }

    private static Match record(List<Match> list, int otherId) {
        for (Match m : list) {
            if (m.userId == otherId) return m;
        }
        return null;
    }

    /** A match record of the owner: userId is the matched user (as the chat header reads it). */
    private static Match newMatch(Store s, int ownerId, User other) {
        Match m = new Match();
        m.matchId = s.nextId();
        m.ownerId = m.matchUserId = ownerId;
        m.userId = other.userId;
        m.matchPercentage = score(s, s.users.get(ownerId), other);
        m.time = System.currentTimeMillis();
        m.expires = m.time + MATCH_HOURS * 3600 * 1000;
        m.expiredDate = Store.iso(m.expires);
        s.matches.add(m);
        return m;
    }

    private static List<Map<String, Object>> views(Store s, List<Match> list) {
        List<Map<String, Object>> views = new ArrayList<>();
        for (Match m : list) {
            Map<String, Object> v = Store.fields(m);
            v.put("matchUser", s.publicProfile(s.users.get(m.userId)));
            views.add(v);
        }
        return views;
    }

    private static boolean matchable(Store s, User me, User other) {
        return other != me && other.registerStep != 1 && other.matchStatus != 0 && !me.friends.contains(other.userId)
                && !s.blocked(me.userId, other.userId, 1) && !s.blocked(other.userId, me.userId, 1);
    }

    /** How well two users' dreams fit, 40..99: same kind of dream, industry, idea words, place, duration. */
    static int score(Store s, User a, User b) {
        Dream x = s.firstDream(a.userId);
        Dream y = s.firstDream(b.userId);
        int score = 40;
        if (x != null && y != null) {
            if (x.dreamType == y.dreamType) score += 10;
            if (x.industryId != 0 && x.industryId == y.industryId) score += 15;
            if (x.secondIndustryId != 0 && x.secondIndustryId == y.secondIndustryId) score += 10;
            if (x.idea != null && y.idea != null) {
                int common = 0;
                for (int i = 0; i < x.idea.length(); i++) {
                    if (y.idea.indexOf(x.idea.charAt(i)) >= 0) common++;
                }
                score += Math.min(25, common * 25 / Math.max(1, x.idea.length()));
            }
            if (x.provinceId != 0 && x.provinceId == y.provinceId) score += 5;
            if (x.cityId != 0 && x.cityId == y.cityId) score += 5;
            if (x.districtId != 0 && x.districtId == y.districtId) score += 3;
            if (x.duration != 0 && Math.abs(x.duration - y.duration) <= 2) score += 6;
        }
        return Math.min(99, score);
    }
}
