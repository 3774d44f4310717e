/*
 * Holds one record's nine values in a plain mutable holder that is filled through the constructor
 * and then read or changed through getters and setters with no validation. It has the same field
 * names as GuideBean but uses primitive long, so numeric fields here default to zero and can never
 * be null.
 */
package win.moye.jijin.bean;

/**
 * 大纲
 */
public class DagangBean {
    private long ID;
    private long classid;
    private long fatherclassid;
    private String title;
    /**
     * The only free-text field besides title; it is stored and returned as is, with no trimming or
     * null check.
     */
    private String content;
    private long appid;
    private long tag;
    private long bankid;
    private long sortid;

    /**
     * Every field is set here in declaration order; seven of the nine parameters are long, so
     * misordered arguments compile silently.
     */
    public DagangBean(long ID, long classid, long fatherclassid, String title, String content, long appid, long tag, long bankid, long sortid) {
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

    public void setTag(long tag) {
        this.tag = tag;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAppid(long appid) {
        this.appid = appid;
    }

    public String getContent() {
        return content;
    }

    public long getAppid() {
        return appid;
    }

    public long getTag() {
        return tag;
    }

    public void setBankid(long bankid) {
        this.bankid = bankid;
    }

    public void setClassid(long classid) {
        this.classid = classid;
    }

    public void setFatherclassid(long fatherclassid) {
        this.fatherclassid = fatherclassid;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public void setSortid(long sortid) {
        this.sortid = sortid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getBankid() {
        return bankid;
    }

    public long getClassid() {
        return classid;
    }

    public long getFatherclassid() {
        return fatherclassid;
    }

    public long getID() {
        return ID;
    }

    public long getSortid() {
        return sortid;
    }

    public String getTitle() {
        return title;
    }
}
