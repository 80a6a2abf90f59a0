/*
 * Stand-in for RelationReq of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.req.RelationReq: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.req;

import android.content.Context;

public class RelationReq extends BaseKitRequest {
    private RelationReq(Context context, String type) {
        super(context, "hbm.relation", type);
    }

    public static RelationReq createRelationModifyReq(Context context, String pubId, boolean follow) {
        RelationReq req = new RelationReq(context, "relation_modify");
        req.put("pubId", pubId);
        req.put("follow", follow);
        return req;
    }

    public static RelationReq createFollowToJumpReq(Context context, String pubId) {
        RelationReq req = new RelationReq(context, "relation_modify_to_jump");
        req.put("pubId", pubId);
        return req;
    }

    public static RelationReq createRelationModifyToAutoReq(Context context, String pubId, boolean follow, int defaultServiceCard) {
        RelationReq req = new RelationReq(context, "relation_modify_to_auto");
        req.put("pubId", pubId);
        req.put("follow", follow);
        req.put("defaultServiceCard", defaultServiceCard);
        return req;
    }

    public static RelationReq createRelationModifyToMarketingReq(Context context, String pubId, boolean follow) {
        RelationReq req = new RelationReq(context, "relation_modify_to_marketing");
        req.put("pubId", pubId);
        req.put("follow", follow);
        return req;
    }

    public static RelationReq createRelationListModifyReq(Context context, String[] pubIds) {
        RelationReq req = new RelationReq(context, "relation_list_modify");
        req.put("pubIds", pubIds);
        return req;
    }

    public static RelationReq createVisitedListReq(Context context, int size) {
        RelationReq req = new RelationReq(context, "relation_visited_pub_list");
        req.put("size", size);
        return req;
    }

    public static RelationReq createFollowedListReq(Context context, int size) {
        RelationReq req = new RelationReq(context, "relation_followed_list");
        req.put("size", size);
        return req;
    }

    public String getPubId() {
        Object pubId = getParam("pubId");
        return pubId == null ? null : pubId.toString();
    }
}
