/*
 * Comment-thread response: a total plus a list of Pitem entries, where each Pitem can hold a
 * nested list of Pitem replies, so one class describes both levels. The total and the like counts
 * arrive as text, while sub_num and is_like are ints.
 */
package com.brabeno.videoline.bean.response;

import java.util.List;

/**
 * The comments of a video (bzone_api/get_reply_list), or the replies to one comment when the request
 * names it.
 */
public class CommentResponse {
    /**
     * Total as a String, null until set; parse it before any arithmetic.
     */
    private String totalNumber;
    /**
     * Top-level entries only; their replies sit in each entry's ppitem, not in this list.
     */
    private List<Pitem> pitem;

    public String getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }

    public List<Pitem> getPitem() {
        return pitem;
    }

    public void setPitem(List<Pitem> pitem) {
        this.pitem = pitem;
    }

    /**
     * One comment or reply. ppitem holds the replies once they are fetched.
     */
    public static class Pitem {
        /**
         * Every id here, uid included, is text, unlike CommentListResponse, which uses int ids.
         */
        private String id;
        private String uid;
        private String name;
        private String avatar;
        private String body;
        private String time;
        /**
         * like_num is text and is_like is an int flag, so code that toggles a like has to update
         * both, parsing like_num to change the count.
         */
        private String like_num;
        private int is_like;
        /**
         * Reply count that is separate from ppitem, so it can be non-zero while ppitem is still
         * null.
         */
        private int sub_num;
        /**
         * Recursive list of the same type; it is null until replies are set, so guard it before
         * iterating.
         */
        private List<Pitem> ppitem;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getLike_num() {
            return like_num;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public int getSub_num() {
            return sub_num;
        }

        public void setSub_num(int sub_num) {
            this.sub_num = sub_num;
        }

        public List<Pitem> getPpitem() {
            return ppitem;
        }

        public void setPpitem(List<Pitem> ppitem) {
            this.ppitem = ppitem;
        }
    }
}
