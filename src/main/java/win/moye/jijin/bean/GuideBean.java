/*
 * Holds one guide record in a plain mutable holder that is filled through the constructor and then
 * read or changed through getters and setters. Its numeric fields use boxed Long, so each may be
 * null; assigning a null getter result to a primitive long auto-unboxes and throws
 * NullPointerException.
 */
package win.moye.jijin.bean;

/**
 * 考试指南
 */
public class GuideBean {
    /**
     * Boxed Long here, in contrast with the primitive long in DagangBean, which has the same field
     * names.
     */
    private Long ID;
    private Long classid;
    private Long fatherclassid;
    private String title;
    private String content;
    private Long appid;
    private Long tag;
    private Long bankid;
    private Long sortid;

    /**
     * Stores all nine arguments in declaration order without null checks, so null numeric IDs are
     * accepted.
     */
    public GuideBean(Long ID, Long classid, Long fatherclassid, String title, String content, Long appid, Long tag, Long bankid, Long sortid) {
        this.ID = ID;
        this.classid = classid;
        this.fatherclassid = fatherclassid;
        this.title = title;
        this.content = content;
        this.appid = appid;
        this.tag = tag;
        this.bankid = bankid;
        this.sortid = sortid;
    }

    public void setAppid(Long appid) {
        this.appid = appid;
    }

    public void setBankid(Long bankid) {
        this.bankid = bankid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSortid(Long sortid) {
        this.sortid = sortid;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public void setFatherclassid(Long fatherclassid) {
        this.fatherclassid = fatherclassid;
    }

    public void setClassid(Long classid) {
        this.classid = classid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTag(Long tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public Long getAppid() {
        return appid;
    }

    public Long getBankid() {
        return bankid;
    }

    public Long getClassid() {
        return classid;
    }

    public Long getFatherclassid() {
        return fatherclassid;
    }

    public Long getID() {
        return ID;
    }

    public Long getSortid() {
        return sortid;
    }

    public Long getTag() {
        return tag;
    }

    public String getContent() {
        return content;
    }
}
