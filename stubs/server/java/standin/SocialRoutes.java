// Stands in for the backend's social endpoints: friends and friend applies, blacklist, groups and their
// members, mutes, the group-building application, chat messages (passed on to the socket stand-in) and
// collections.
package standin;

import static standin.ServerStandIn.list;
import static standin.ServerStandIn.map;
import static standin.ServerStandIn.member;
import static standin.ServerStandIn.ok;
import static standin.ServerStandIn.refuse;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.Model.Apply;
import standin.Model.Collection;
import standin.Model.Group;
import standin.Model.Member;
import standin.Model.User;

final class SocialRoutes {

    private SocialRoutes() {
    }

    static void register(ServerStandIn s) {
        // --- friends
        s.on("/friends/getFriendsList", r -> {
            User user = r.user();
            String key = r.str("searchKey");
            List<Object> items = new ArrayList<>();
            for (Map.Entry<String, String> friend : user.friends.entrySet()) {
                User f = s.users.get(friend.getKey());
                if (f != null && !user.blacklist.contains(f.alias) && matches(key, f, friend.getValue())) {
                    items.add(friendItem(f, friend.getValue()));
                }
            }
            return list(items);
        });
        s.on("/group/getUserAllGroupMembersInfo", r -> {
            User user = r.user();
            Set<String> seen = new LinkedHashSet<>();
            List<Object> items = new ArrayList<>();
            for (Group group : s.groups.values()) {
                if (group.members.containsKey(user.alias)) {
                    for (String alias : group.members.keySet()) {
                        if (!alias.equals(user.alias) && seen.add(alias)) {
                            items.add(friendItem(s.users.get(alias), remark(user, alias)));
                        }
                    }
                }
            }
            return list(items);
        });
        s.on("/friends/queryFriendsByPhone", r -> {
            User user = r.user();
            User found = s.users.get(r.str("key"));
            User byPhone = s.byPhone(r.str("key"));
            if (found == null && byPhone != null && !byPhone.privacy[1]) {
                found = byPhone;
            }
            if (found == null) {
                throw refuse("用户不存在");
            }
            return friendItem(found, remark(user, found.alias));
        });
        ServerStandIn.Handler detail = r -> {
            User user = r.user();
            User found = s.user(r.params.containsKey("userId") ? r.str("userId") : r.str("friendId"));
            return friendItem(found, remark(user, found.alias));
        };
        s.on("/friends/getFriendsDetailByUserId", detail);
        s.on("/friends/queryFriendsByAlias", detail);
        s.on("/friends/addFriendsById", r -> {
            User user = r.user();
            User friend = s.user(r.str("friendId"));
            if (friend == user) {
                throw refuse("不能添加自己为好友");
            }
            if (user.friends.containsKey(friend.alias)) {
                throw refuse("对方已是你的好友");
            }
            if (friend.blacklist.contains(user.alias)) {
                throw refuse("对方拒绝添加好友");
            }
            if (friend.privacy[3]) {
                friend.applies.removeIf(a -> a.from.equals(user.alias));
                Apply apply = new Apply();
                apply.id = s.next("A");
                apply.from = user.alias;
                apply.remark = r.str("remark");
                friend.applies.add(0, apply);
                return ok("已发送好友申请，等待对方验证", null);
            }
            user.friends.put(friend.alias, r.str("remark"));
            friend.friends.put(user.alias, "");
            return ok("添加成功", null);
        });
        s.on("/friends/getApplyList", r -> {
            List<Object> items = new ArrayList<>();
            for (Apply a : r.user().applies) {
                User from = s.users.get(a.from);
                items.add(map("id", a.id, "fromId", from.alias, "nickName", from.nickName, "avatarUrl", from.avatarUrl));
            }
            return list(items);
        });
        s.on("/friends/agreeApply", r -> {
            User user = r.user();
            Apply apply = user.applies.stream().filter(a -> a.from.equals(r.str("fromId"))).findFirst()
                    .orElseThrow(() -> refuse("好友申请不存在"));
            user.applies.remove(apply);
            User from = s.user(apply.from);
            from.friends.put(user.alias, apply.remark);
            user.friends.put(from.alias, "");
            return ok("已添加好友", null);
        });
        s.on("/friends/delApplyById", r -> {
            if (!r.user().applies.removeIf(a -> a.id.equals(r.str("applyId")))) {
                throw refuse("好友申请不存在");
            }
            return ok("已删除", null);
        });
        s.on("/friends/friendBlackList", r -> {
            User user = r.user();
            List<Object> items = new ArrayList<>();
            for (String alias : user.blacklist) {
                items.add(friendItem(s.users.get(alias), remark(user, alias)));
            }
            return list(items);
        });
        s.on("/friends/friendBlack", r -> {
            User user = r.user();
            User friend = s.user(r.str("friendId"));
            if (r.num("type", -1) == 1) {
                user.blacklist.add(friend.alias);
                return ok("已加入黑名单", null);
            } else if (r.num("type", -1) == 0) {
                if (!user.blacklist.remove(friend.alias)) {
                    throw refuse("该用户不在黑名单中");
                }
                return ok("已移出黑名单", null);
            }
            throw refuse("参数错误");
        });

        // --- groups
        s.on("/group/getGroupList", r -> {
            User user = r.user();
            List<Object> items = new ArrayList<>();
            for (Group g : s.groups.values()) {
                if (g.members.containsKey(user.alias) && (r.str("searchKey").isEmpty() || g.name.contains(r.str("searchKey")))) {
                    items.add(map("id", g.id, "name", g.name, "pic", g.pic, "notice", g.notice, "createTime", g.createTime,
                            "userId", g.owner, "disturb", false, "status", true));
                }
            }
            return list(items);
        });
        s.on("/group/addGroup", r -> {
            User user = r.user();
            if (!user.canBuildGroup) {
                throw refuse("暂无建群权限，请先申请");
            }
            List<String> members = new ArrayList<>();
            for (String alias : r.str("members").split(",")) {
                if (!alias.trim().isEmpty() && !alias.trim().equals(user.alias)) {
                    if (!user.friends.containsKey(alias.trim())) {
                        throw refuse("只能邀请好友入群");
                    }
                    members.add(alias.trim());
                }
            }
            if (members.isEmpty()) {
                throw refuse("请选择群成员");
            }
            Group group = createGroup(s, user, members, r.str("name"));
            return ok("创建成功", map("groupId", String.valueOf(group.id), "name", group.name));
        });
        s.on("/group/getCurrentGroupMembers", r -> {
            User user = r.user();
            Group group = s.group(r.str("groupId"));
            member(group, user);
            return list(members(s, user, group.members.values(), r.str("searchKey"), -1));
        });
        s.on("/group/getMemberLeaveList", r -> {
            User user = r.user();
            Group group = s.group(r.str("groupId"));
            Member me = member(group, user);
            if (me.identity == 0) {
                throw refuse("只有群主和管理员可以查看");
            }
            return r.num("type", 0) == 1
                    ? list(members(s, user, group.left.values(), r.str("searchKey"), -1))
                    : list(members(s, user, group.members.values(), r.str("searchKey"), rank(me)));
        });
        s.on("/group/delMemberByMemberId", r -> {
            User user = r.user();
            Group group = s.group(r.str("groupId"));
            Member me = member(group, user);
            String alias = r.str("memberId");
            if (me.identity == 0) {
                throw refuse("只有群主和管理员可以移除成员");
            }
            if (group.left.remove(alias) != null) {
                return ok("已删除该记录", null);
            }
            Member target = group.members.get(alias);
            if (target == null) {
                throw refuse("该成员不在群内");
            }
            if (rank(target) >= rank(me)) {
                throw refuse("无权移除该成员");
            }
            group.members.remove(alias);
            target.time = System.currentTimeMillis();
            group.left.put(alias, target);
            return ok("移除成功", null);
        });
        s.on("/group/addGroupMember", r -> {
            User user = r.user();
            Group group = s.group(r.str("groupId"));
            member(group, user);
            User friend = s.user(r.str("memberId"));
            if (!user.friends.containsKey(friend.alias)) {
                throw refuse("只能邀请好友入群");
            }
            if (group.members.containsKey(friend.alias)) {
                throw refuse("该好友已在群内");
            }
            join(s, group, friend, user);
            return ok("邀请成功", null);
        });
        s.on("/group/getApplyStatus", r -> r.user().canBuildGroup);
        s.on("/group/addGroupApply", r -> {
            User user = r.user();
            if (user.canBuildGroup) {
                throw refuse("你已有建群权限");
            }
            if (user.groupApplyPending) {
                throw refuse("申请审核中，请耐心等待");
            }
            user.groupApplyPending = true;
            return ok("申请成功", "申请已提交，请等待审核");
        });

        // --- mutes
        s.on("/groupSet/getBannedList", r -> {
            r.user();
            List<Object> items = new ArrayList<>();
            for (JsonObject d : s.dataList("banDurations")) {
                items.add(map("code", d.get("code").getAsInt(), "desc", d.get("desc").getAsString()));
            }
            return list(items);
        });
        s.on("/groupSet/getBannedMembersList", r -> {
            User user = r.user();
            Group group = s.group(r.str("groupId"));
            Member me = member(group, user);
            List<Member> chosen = new ArrayList<>();
            for (Member m : group.members.values()) {
                boolean muted = m.bannedUntil > System.currentTimeMillis();
                if (rank(m) < rank(me) && ("1".equals(r.str("type")) ? muted : true)) {
                    chosen.add(m);
                }
            }
            return list(members(s, user, chosen, r.str("searchKey"), -1));
        });
        s.on("/groupSet/setBannedUser", r -> {
            User user = r.user();
            Group group = s.group(r.str("groupId"));
            Member me = member(group, user);
            if (me.identity == 0) {
                throw refuse("只有群主和管理员可以禁言");
            }
            JsonObject duration = null;
            for (JsonObject d : s.dataList("banDurations")) {
                if (d.get("code").getAsInt() == r.num("code", 0)) {
                    duration = d;
                }
            }
            if (duration == null) {
                throw refuse("请选择禁言时长");
            }
            List<Member> targets = new ArrayList<>();
            for (String alias : r.str("memberId").split(",")) {
                Member target = group.members.get(alias.trim());
                if (target == null || rank(target) >= rank(me)) {
                    throw refuse("无权禁言该成员");
                }
                targets.add(target);
            }
            if (targets.isEmpty()) {
                throw refuse("请选择成员");
            }
            for (Member target : targets) {
                target.bannedUntil = System.currentTimeMillis() + duration.get("minutes").getAsLong() * 60000L;
            }
            return ok("禁言成功", null);
        });

        // --- chat messages: the backend passes them on through the socket
        s.on("/message/sendMessageUser", r -> {
            User user = r.user();
            User to = s.user(r.str("to"));
            if (!user.friends.containsKey(to.alias)) {
                throw refuse("对方不是你的好友");
            }
            if (to.blacklist.contains(user.alias)) {
                throw refuse("消息已发出，但被对方拒收了");
            }
            String messageId = r.str("messageId").isEmpty() ? s.next("M") : r.str("messageId");
            Map<String, Object> frame = s.frame(r.num("code", 1), user, to.alias, null, messageId, r.str("data"));
            s.push(to.alias, frame);
            return ok("发送成功", map("messageId", messageId, "createTime", frame.get("createTime")));
        });
        s.on("/message/sendMessageGroup", r -> {
            User user = r.user();
            Group group = s.group(r.str("groupId"));
            Member me = member(group, user);
            if (me.bannedUntil > System.currentTimeMillis()) {
                throw refuse("你已被禁言");
            }
            String messageId = r.str("messageId").isEmpty() ? s.next("M") : r.str("messageId");
            Map<String, Object> frame = s.frame(r.num("code", 1), user, "", group, messageId, r.str("data"));
            frame.put("toMembers", r.str("toMembers"));
            for (String alias : group.members.keySet()) {
                if (!alias.equals(user.alias)) {
                    s.push(alias, frame);
                }
            }
            return ok("发送成功", map("messageId", messageId, "createTime", frame.get("createTime")));
        });

        // --- collections (type 1 text, 2 picture; list type 0 = all)
        s.on("/user/collection/save", r -> {
            User user = r.user();
            int type = r.num("type", 0);
            if ((type != 1 && type != 2) || r.str("content").isEmpty()) {
                throw refuse("收藏内容不正确");
            }
            Collection c = new Collection();
            c.id = s.next("C");
            c.type = type;
            c.content = r.str("content");
            c.createTime = System.currentTimeMillis();
            user.collections.add(0, c);
            return ok("收藏成功", null);
        });
        s.on("/user/collection/list", r -> {
            User user = r.user();
            int type = r.num("type", 0);
            List<Object> items = new ArrayList<>();
            for (Collection c : user.collections) {
                if (type == 0 || c.type == type) {
                    items.add(map("id", c.id, "type", c.type, "content", c.content, "createTime", c.createTime));
                }
            }
            return list(ServerStandIn.page(items, r.num("pageNumber", 1), r.num("pageSize", 10)));
        });
        s.on("/user/collection/deleteById", r -> {
            User user = r.user();
            if (!user.collections.removeIf(c -> c.id.equals(r.str("id")))) {
                throw refuse("收藏不存在");
            }
            return ok("删除成功", null);
        });
    }

    static Group createGroup(ServerStandIn s, User owner, List<String> aliases, String name) {
        Group group = new Group();
        group.id = s.count("group", 10001);
        group.owner = owner.alias;
        group.createTime = ServerStandIn.now();
        List<String> names = new ArrayList<>(Arrays.asList(owner.nickName));
        for (String alias : aliases) {
            names.add(s.users.get(alias).nickName);
        }
        group.name = name == null || name.isEmpty() ? String.join("、", names) : name;
        s.groups.put(group.id, group);
        Member me = new Member();
        me.alias = owner.alias;
        me.identity = 1;
        me.time = System.currentTimeMillis();
        group.members.put(owner.alias, me);
        for (String alias : aliases) {
            join(s, group, s.users.get(alias), owner);
        }
        return group;
    }

    private static void join(ServerStandIn s, Group group, User user, User inviter) {
        Member member = new Member();
        member.alias = user.alias;
        member.time = System.currentTimeMillis();
        group.members.put(user.alias, member);
        group.left.remove(user.alias);
        s.push(user.alias, s.frame(23, inviter, user.alias, group, s.next("M"), inviter.nickName + "邀请你加入了群聊"));
    }

    /** Owner 3, manager 2, member 1. */
    private static int rank(Member m) {
        return m.identity == 1 ? 3 : m.identity == 2 ? 2 : 1;
    }

    private static String remark(User user, String alias) {
        String remark = user.friends.get(alias);
        return remark == null ? "" : remark;
    }

    private static boolean matches(String key, User u, String remark) {
        return key.isEmpty() || u.nickName.contains(key) || remark.contains(key) || u.alias.contains(key);
    }

    private static Map<String, Object> friendItem(User f, String remark) {
        return map("userId", f.alias, "friendId", f.alias, "friendRemark", remark, "nickName", f.nickName, "avatarUrl", f.avatarUrl);
    }

    /** Members (below maxRank when it is set) as list items. */
    private static List<Object> members(ServerStandIn s, User viewer, java.util.Collection<Member> all, String key, int maxRank) {
        List<Object> items = new ArrayList<>();
        for (Member m : all) {
            User u = s.users.get(m.alias);
            if (u != null && (maxRank < 0 || rank(m) < maxRank) && matches(key, u, remark(viewer, u.alias))) {
                items.add(map("userId", u.alias, "nickName", u.nickName, "avatarUrl", u.avatarUrl, "identity", m.identity,
                        "userGroupRemark", remark(viewer, u.alias), "bannedUntil", m.bannedUntil > System.currentTimeMillis()
                                ? ServerStandIn.time(m.bannedUntil) : "", "time", ServerStandIn.time(m.time)));
            }
        }
        return items;
    }
}
