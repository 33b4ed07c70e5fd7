/*
 * Same shape as ReportListInfo, a url plus a list of ResultBean entries, but each entry here holds
 * an id, content, an int Type and a title instead of a new flag and publish time.
 */
package com.valdatro.magician.info;

import java.util.List;

public class ReportMessageListInfo {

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

    public static class ResultBean {

        private int Id;
        private String Content;
        /**
         * Type is a bare int, 0 when unset; this class defines no meaning for its values.
         */
        private int Type;
        private String Title;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }
}
