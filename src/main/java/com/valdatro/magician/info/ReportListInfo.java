/*
 * Pairs a url String with a list of ResultBean entries, each an id, title, content, new flag and
 * publish time. Both fields start null and are replaced wholesale by their setters.
 */
package com.valdatro.magician.info;

import java.util.List;

public class ReportListInfo {

    private String url;
    private List<ResultBean> result;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * This ResultBean is a different type from the same-named nested class in
     * ReportMessageListInfo, so outside code must qualify it as ReportListInfo.ResultBean to get
     * the right one.
     */
    public static class ResultBean {

        private int Id;
        private String Title;
        private String Content;
        /**
         * IsNew is a plain flag and PublishTime an unparsed String; nothing here derives one from
         * the other.
         */
        private boolean IsNew;
        private String PublishTime;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public boolean getIsNew() {
            return IsNew;
        }

        public void setIsNew(boolean IsNew) {
            this.IsNew = IsNew;
        }

        public String getPublishTime() {
            return PublishTime;
        }

        public void setPublishTime(String PublishTime) {
            this.PublishTime = PublishTime;
        }
    }
}
