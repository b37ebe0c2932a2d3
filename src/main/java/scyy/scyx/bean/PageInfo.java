/*
 * Mirrors a paged reply: code and msg at the top, and a nested DataBean that carries the total and
 * the raw records of one page.
 */
package scyy.scyx.bean;

/**
 * 分页列表的返回: {"code":200,"msg":"…","data":{"total":N,"records":[…]}}
 */
public class PageInfo {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 一页数据: total 为总条数, records 为本页列表的 JSON 文本（交给各自的 parse 方法解析）
     */
    public static class DataBean {

        /**
         * The total across all pages, not the size of this page; with a page size of 10, a total
         * of 45 gives 5 pages.
         */
        private int total;
        /**
         * Keeping records as a raw String means this class needs no knowledge of the item type, so
         * one PageInfo shape serves every list.
         */
        private String records;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getRecords() {
            return records;
        }

        public void setRecords(String records) {
            this.records = records;
        }
    }
}
