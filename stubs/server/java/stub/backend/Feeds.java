/*
 * Stand-in backend (README, "Stand-ins"): the dream-circle and life-circle topics with their
 * likes, comments and collections, uploads, and complaints.
 */
package stub.backend;

import stub.backend.BackendServer.ApiError;
import stub.backend.BackendServer.Req;
import stub.backend.Store.Topic;
import stub.backend.Store.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Feeds {
    private static final long DAY = 24L * 3600 * 1000;

    private Feeds() {
    }

    static void register(BackendServer server) {
        Store s = server.store;

        server.route("topic/getTopicList", r -> {
            int userId = s.user(r.integer("userId")).userId;
            int circleType = r.integer("circleType");
            boolean feed = "1".equals(r.opt("showFriendTopic"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = s.topics.size() - 1; i >= 0; i--) {
                Topic t = s.topics.get(i);
                if (t.circleType != circleType) continue;
                if (feed) {
                    // the dream circle is open to all; the life circle shows one's own and friends' posts
                    if (circleType == 2 && t.userId != userId && !s.user(userId).friends.contains(t.userId)) continue;
                    if (!visible(s, t, userId)) continue;
                } else if (t.userId != userId) {
                    continue;
                }
                list.add(s.topicView(t, userId));
            }
            int pageNum = r.integer("pageNum", 1);
            List<Map<String, Object>> page = Accounts.page(list, pageNum, r.integer("pageSize", 10));
            if (page.isEmpty() && pageNum > 1) throw new ApiError("23118", "没有更多了");
            return page;
        });
        server.route("topic/getTopicDetailsById", r -> {
            Topic t = s.topic(r.integer("topicId"));
            int viewer = r.integer("userId", 0);
            if (viewer != 0 && !visible(s, t, viewer)) throw ApiError.fail("无权查看该内容");
            return s.topicView(t, viewer);
        });
        server.route("topic/addTopic", r -> {
            User u = s.user(r.integer("userId"));
            Topic t = new Topic();
            t.userId = u.userId;
            t.circleType = r.integer("circleType");
            t.topicType = r.integer("topicType");
            t.topicTitle = r.params.get("topicTitle");
            t.topicContent = r.params.get("topicContent");
            t.coverImg = r.opt("coverImg");
            t.videoUrl = r.opt("videoUrl");
            t.articleUrl = r.opt("articleUrl");
            t.voiceUrl = r.opt("voiceUrl");
            t.price = r.opt("price") == null ? 0 : r.dbl("price");
            if (t.price < 0) throw ApiError.bad("价格错误");
            if (r.opt("imageUrl") != null) {
                for (String url : r.str("imageUrl").split(",")) {
                    if (!url.trim().isEmpty()) t.images.add(url.trim());
                }
            }
            if (t.circleType == 1) {
                need(t.topicTitle, "topicTitle");
                if (t.topicType == 1) {
                    need(t.coverImg, "coverImg");
                    Store.Group g = s.group(r.str("groupId"));
                    if (g == null || !g.members.contains(u.userId)) throw ApiError.fail("群组不存在");
                    t.groupId = g.hxGroupId;
                    t.price = 0;
                } else if (t.topicType == 2) {
                    need(t.articleUrl, "articleUrl");
                    need(t.coverImg, "coverImg");
                } else if (t.topicType == 3) {
                    need(t.voiceUrl, "voiceUrl");
                } else if (t.topicType == 4) {
                    need(t.videoUrl, "videoUrl");
                    need(t.coverImg, "coverImg");
                } else {
                    throw ApiError.bad("话题类型错误");
                }
            } else if (t.circleType == 2) {
                if (t.topicType == 2 || t.topicType == 4) need(t.topicContent, "topicContent");
                if (t.topicType == 3 && t.images.isEmpty()) throw ApiError.bad("缺少参数 imageUrl");
                if (t.topicType == 4) {
                    need(t.videoUrl, "videoUrl");
                    need(t.coverImg, "coverImg");
                }
                if (t.topicType < 2 || t.topicType > 4) throw ApiError.bad("话题类型错误");
            } else {
                throw ApiError.bad("圈子类型错误");
            }
            t.topicId = s.nextId();
            t.time = System.currentTimeMillis();
            t.createdDate = t.updatedDate = Store.iso(t.time);
            s.topics.add(t);
            return s.topicView(t, u.userId);
        });
        server.route("topic/deleteTopic", r -> {
            Topic t = s.topic(r.integer("topicId"));
            s.topics.remove(t);
            s.comments.removeIf(c -> c.topicId == t.topicId);
            s.likes.removeIf(l -> l.topicId == t.topicId);
            s.collects.removeIf(c -> c.relationId == t.topicId);
            return null;
        });
        server.route("topic/addTopicLike", r -> {
            User u = s.user(r.integer("userId"));
            Topic t = s.topic(r.integer("topicId"));
            int likeType = r.integer("likeType");
            if (likeType != 0 && likeType != 1) throw ApiError.bad("点赞类型错误");
            s.likes.removeIf(l -> l.topicId == t.topicId && l.userId == u.userId);
            Store.Like like = new Store.Like();
            like.likeId = s.nextId();
            like.userId = u.userId;
            like.topicId = t.topicId;
            like.likeType = likeType;
            s.likes.add(like);
            return like.likeId;
        });
        server.route("topic/deleteTopicLikeById", r -> {
            int likeId = r.integer("likeId");
            if (!s.likes.removeIf(l -> l.likeId == likeId)) throw ApiError.fail("点赞不存在");
            return null;
        });
        server.route("topic/deleteTopicLikeByUserId", r -> {
            int userId = r.integer("userId");
            int topicId = r.integer("topicId");
            int likeType = r.integer("likeType");
            s.likes.removeIf(l -> l.userId == userId && l.topicId == topicId && l.likeType == likeType);
            return null;
        });

        // ---- comments and collections ----
        server.route("comment/getCommentListByTopicId", r -> {
            Topic t = s.topic(r.integer("topicId"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Comment c : s.comments) {
                if (c.topicId == t.topicId) list.add(s.commentView(c));
            }
            return Accounts.page(list, r.integer("pageNum", 1), r.integer("pageSize", 10));
        });
        server.route("comment/addComment", r -> {
            User u = s.user(r.integer("userId"));
            Topic t = s.topic(r.integer("topicId"));
            Store.Comment c = new Store.Comment();
            c.commentContent = r.str("commentContent");
            c.commentType = r.integer("commentType", 0);
            if (c.commentType == 1) c.toUserId = s.user(r.integer("toUserId")).userId;
            c.commentId = s.nextId();
            c.fromUserId = u.userId;
            c.topicId = t.topicId;
            c.createdDate = c.updatedDate = Store.now();
            s.comments.add(c);
            return s.commentView(c);
        });
        server.route("collect/addCollect", r -> {
            User u = s.user(r.integer("userId"));
            Topic t = s.topic(r.integer("relationId"));
            int type = r.integer("collectType", 1);
            for (Store.Collect c : s.collects) {
                if (c.userId == u.userId && c.relationId == t.topicId && c.collectType == type) return null;
            }
            Store.Collect c = new Store.Collect();
            c.collectId = s.nextId();
            c.userId = u.userId;
            c.collectType = type;
            c.relationId = t.topicId;
            c.collectTitle = t.topicTitle == null || t.topicTitle.trim().isEmpty() ? t.topicContent : t.topicTitle;
            c.createdDate = c.updatedDate = Store.now();
            s.collects.add(c);
            return null;
        });
        server.route("collect/deleteCollectByUserId", r -> {
            int userId = r.integer("userId");
            int topicId = r.integer("relationId");
            int type = r.integer("collectType", 1);
            s.collects.removeIf(c -> c.userId == userId && c.relationId == topicId && c.collectType == type);
            return null;
        });
        server.route("collect/getCollectList", r -> {
            int userId = s.user(r.integer("userId")).userId;
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = s.collects.size() - 1; i >= 0; i--) {
                Store.Collect c = s.collects.get(i);
                if (c.userId != userId) continue;
                Map<String, Object> m = Store.fields(c);
                m.put("topic", s.topicView(s.topic(c.relationId), userId));
                list.add(m);
            }
            return Accounts.page(list, r.integer("pageNum", 1), r.integer("pageSize", 100));
        });

        // ---- uploads and complaints ----
        server.route("file/fileUpload", r -> {
            if (r.files.isEmpty()) throw ApiError.bad("缺少文件 file");
            BackendServer.Part p = r.files.get(0);
            return s.saveFile(p.filename, p.contentType, p.data);
        });
        server.route("files/multiFileUpload", r -> {
            if (r.files.isEmpty()) throw ApiError.bad("缺少文件 files");
            List<String> urls = new ArrayList<>();
            for (BackendServer.Part p : r.files) urls.add(s.saveFile(p.filename, p.contentType, p.data));
            return urls;
        });
        server.route("complaint/addComplaint", r -> {
            s.user(r.integer("fromUserId"));
            int type = r.integer("complaintType");
            if (type < 1 || type > 3) throw ApiError.bad("投诉类型错误");
            r.str("complaintContent");
            Map<String, String> complaint = new HashMap<>(r.params);
            complaint.put("createdDate", Store.now());
            s.complaints.add(complaint);
            return null;
        });
    }

    private static void need(String value, String name) throws ApiError {
        if (value == null || value.trim().isEmpty()) throw ApiError.bad("缺少参数 " + name);
    }

    /** Whether the viewer may see a life-circle post: black lists and the author's privacy settings. */
    private static boolean visible(Store s, Topic t, int viewer) {
        if (t.circleType != 2 || t.userId == viewer) return true;
        User author = s.users.get(t.userId);
        if (author == null || s.blocked(viewer, t.userId, 3) || s.blocked(t.userId, viewer, 2)) return false;
        if (author.conceal[2] == 0 && !author.friends.contains(viewer)) return false;
        long age = System.currentTimeMillis() - t.time;
        return author.conceal[3] == 2 ? age <= 183 * DAY : author.conceal[3] != 3 || age <= 3 * DAY;
    }
}
