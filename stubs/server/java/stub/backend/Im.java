/*
 * Stand-in backend (README, "Stand-ins"): the server side of the IM, for the IM SDK stand-in in
 * stubs/hyphenate (PROTOCOL.md): login with the hxUserName/hxPassword that the REST login hands
 * out, contacts and invitations, the REST groups, and a queue of events per user that the client
 * polls.
 */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import stub.backend.BackendServer.ApiError;
import stub.backend.BackendServer.Req;
import stub.backend.Store.Group;
import stub.backend.Store.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Im {
    private static final List<String> TYPES = Arrays.asList("TXT", "CMD", "IMAGE", "LOCATION", "VOICE", "VIDEO", "FILE");

    private Im() {
    }

    static void register(BackendServer server) {
        Store s = server.store;

        server.route("im/login", r -> {
            User u;
            try {
                u = s.userByHx(r.str("username"));
            } catch (ApiError e) {
                throw new ApiError("200", "用户名或密码错误");
            }
            if (!u.hxPassword.equals(r.params.get("password"))) throw new ApiError("200", "用户名或密码错误");
            String token = UUID.randomUUID().toString();
            s.tokens.put(token, u.hxUserName);
            s.liveToken.put(u.hxUserName, token); // an earlier login's token is stale from now on
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("token", token);
            return m;
        });
        server.route("im/logout", r -> {
            User me = session(s, r);
            s.tokens.remove(r.str("token"));
            s.liveToken.remove(me.hxUserName);
            return null;
        });
        server.route("im/send", r -> {
            User me = session(s, r);
            JsonObject message;
            try {
                JsonElement e = JsonParser.parseString(r.str("message"));
                message = e.getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiError("400", "消息格式错误");
            }
            String to = string(message, "to");
            String chatType = string(message, "chatType");
            if (to == null || !TYPES.contains(string(message, "type"))) throw new ApiError("400", "消息格式错误");
            message.addProperty("from", me.hxUserName);
            message.addProperty("msgTime", System.currentTimeMillis());
            if (string(message, "msgId") == null) message.addProperty("msgId", "m" + s.nextId());
            List<String> receivers = new ArrayList<>();
            if ("Chat".equals(chatType)) {
                receivers.add(user(s, to).hxUserName);
            } else if ("GroupChat".equals(chatType)) {
                Group g = group(s, to);
                if (!g.members.contains(me.userId)) throw new ApiError("600", "不是群成员");
                for (int id : g.members) {
                    User member = s.users.get(id);
                    if (member != null && member != me) receivers.add(member.hxUserName);
                }
            } else {
                throw new ApiError("400", "消息格式错误");
            }
            for (String hx : receivers) s.push(hx, event("message", "message", message));
            return message;
        });
        server.route("im/poll", r -> {
            User me = session(s, r);
            List<Object> queue = s.queues.remove(me.hxUserName);
            return queue == null ? new ArrayList<>() : queue;
        });
        server.route("im/contacts", r -> {
            List<String> names = new ArrayList<>();
            for (int id : session(s, r).friends) {
                User f = s.users.get(id);
                if (f != null) names.add(f.hxUserName);
            }
            return names;
        });
        server.route("im/contact/invite", r -> {
            User me = session(s, r);
            User to = user(s, r.str("to"));
            if (to == me || me.friends.contains(to.userId)) throw new ApiError("400", "已经是好友");
            String reason = r.params.get("reason") == null ? "" : r.params.get("reason");
            Map<String, String> invited = s.invitations.get(to.hxUserName);
            if (invited == null) s.invitations.put(to.hxUserName, invited = new LinkedHashMap<>());
            invited.put(me.hxUserName, reason);
            s.push(to.hxUserName, event("contactInvited", "from", me.hxUserName, "reason", reason));
            return null;
        });
        server.route("im/contact/accept", r -> {
            User me = session(s, r);
            User from = answer(s, me, r);
            Social.befriend(me, from);
            s.push(from.hxUserName, event("contactAgreed", "from", me.hxUserName));
            return null;
        });
        server.route("im/contact/decline", r -> {
            User me = session(s, r);
            User from = answer(s, me, r);
            s.push(from.hxUserName, event("contactRefused", "from", me.hxUserName));
            return null;
        });
        server.route("im/groups", r -> {
            User me = session(s, r);
            List<Object> list = new ArrayList<>();
            for (Group g : s.groups) {
                if (g.members.contains(me.userId)) list.add(s.imGroup(g));
            }
            return list;
        });
        server.route("im/group", r -> {
            session(s, r);
            return s.imGroup(group(s, r.str("groupId")));
        });
        server.route("im/group/extension", r -> {
            User me = session(s, r);
            Group g = group(s, r.str("groupId"));
            if (!g.members.contains(me.userId)) throw new ApiError("600", "不是群成员");
            g.extension = r.params.get("extension");
            return s.imGroup(g);
        });
        server.route("im/group/apply", r -> {
            User me = session(s, r);
            Group g = group(s, r.str("groupId"));
            if (g.members.contains(me.userId)) throw new ApiError("400", "已经是群成员");
            User owner = s.users.get(g.managerId);
            String reason = r.params.get("reason") == null ? "" : r.params.get("reason");
            if (owner != null) {
                s.push(owner.hxUserName, event("groupApply", "from", me.hxUserName, "groupId", g.hxGroupId, "reason", reason));
            }
            return null;
        });
        server.route("im/call", r -> {
            User me = session(s, r);
            User to = user(s, r.str("to"));
            String callType = r.str("callType");
            if (!"video".equals(callType) && !"voice".equals(callType)) throw new ApiError("400", "通话类型错误");
            s.push(to.hxUserName, event("call", "from", me.hxUserName, "callType", callType));
            return null;
        });
    }

    /** The user of the request's token: "201" unknown, "206" replaced by a later login, "207" account gone. */
    private static User session(Store s, Req r) throws ApiError {
        String token = r.opt("token");
        String hx = token == null ? null : s.tokens.get(token);
        if (hx == null) throw new ApiError("201", "未登录");
        if (!token.equals(s.liveToken.get(hx))) throw new ApiError("206", "账号已在其他设备登录");
        try {
            return s.userByHx(hx);
        } catch (ApiError e) {
            throw new ApiError("207", "账号已被移除");
        }
    }

    private static User user(Store s, String hx) throws ApiError {
        try {
            return s.userByHx(hx);
        } catch (ApiError e) {
            throw new ApiError("400", "用户不存在");
        }
    }

    private static Group group(Store s, String hxGroupId) throws ApiError {
        Group g = s.group(hxGroupId);
        if (g == null) throw new ApiError("600", "群组不存在");
        return g;
    }

    /** Takes the pending invitation from `from` to me off the list. */
    private static User answer(Store s, User me, Req r) throws ApiError {
        User from = user(s, r.str("from"));
        Map<String, String> invited = s.invitations.get(me.hxUserName);
        if (invited == null || !invited.containsKey(from.hxUserName)) throw new ApiError("400", "没有该好友申请");
        invited.remove(from.hxUserName);
        return from;
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || !e.isJsonPrimitive() || e.getAsString().isEmpty() ? null : e.getAsString();
    }

    private static Map<String, Object> event(String name, Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("event", name);
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }
}
