/*
 * Holds one record's ten values in a plain mutable holder. The constructor sets every field at
 * once, and each field has a matching getter and setter with no checks or conversions, so any
 * value, including a null title or haschild, is stored and returned exactly as given.
 */
package win.moye.jijin.bean;

/**
 * 章节
 */
public class ClassBean {
    private long ID;
    private long classid;
    private long fatherclassid;
    private String title;
    private long num;
    /**
     * Kept as a String rather than a boolean, so callers compare its text; nothing in this class
     * reads or interprets it.
     */
    private String haschild;
    private long bankid;
    private long area;
    private long mode;
    private long sortid;

    /**
     * Arguments are taken in field declaration order and stored unchanged; because ID, classid,
     * fatherclassid, num, bankid, area, mode and sortid are all long, a call with two of them
     * swapped still compiles.
     */
    public ClassBean(long ID, long classid, long fatherclassid, String title, long num, String haschild, long bankid, long area, long mode, long sortid) {
        this.ID = ID;
        this.classid = classid;
        this.fatherclassid = fatherclassid;
        this.title = title;
        this.num = num;
        this.haschild = haschild;
        this.bankid = bankid;
        this.area = area;
        this.mode = mode;
        this.sortid = sortid;
    }

    public void setArea(long area) {
        this.area = area;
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

    public void setHaschild(String haschild) {
        this.haschild = haschild;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public void setMode(long mode) {
        this.mode = mode;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public void setSortid(long sortid) {
        this.sortid = sortid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getArea() {
        return area;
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

    public long getMode() {
        return mode;
    }

    public long getNum() {
        return num;
    }

    public long getSortid() {
        return sortid;
    }

    public String getTitle() {
        return title;
    }

    public String getHaschild() {
        return haschild;
    }
}
