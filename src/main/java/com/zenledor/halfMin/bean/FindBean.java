/*
 * Search-page start data: a list of recommended tag strings and a list of groups, each group an
 * int type with its own list of topics made of an id and a title. Every list starts empty and
 * every title starts as empty text, so a screen can render an answer with missing parts without
 * null checks.
 */
package com.zenledor.halfMin.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Search page start data (GET /v1/content/searchPage/Init): industry groups and recommended tags.
 */
public class FindBean {

    private List<String> recommendTagList = new ArrayList<>();
    private List<GroupListHaq> groupList = new ArrayList<>();

    public List<String> getRecommendTagList() {
        return recommendTagList;
    }

    public void setRecommendTagList(List<String> recommendTagList) {
        this.recommendTagList = recommendTagList;
    }

    public List<GroupListHaq> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<GroupListHaq> groupList) {
        this.groupList = groupList;
    }

    public static class GroupListHaq {
        /**
         * Group kind as an int, 0 when absent; this class attaches no meaning to its values.
         */
        private int type;
        private List<TopicListHaq> topicList = new ArrayList<>();

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<TopicListHaq> getTopicList() {
            return topicList;
        }

        public void setTopicList(List<TopicListHaq> topicList) {
            this.topicList = topicList;
        }

        /**
         * Topic rows hold only an id and a title.
         */
        public static class TopicListHaq {
            private int id;
            private String title = "";

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
