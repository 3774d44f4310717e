/*
 * Plain holder for one account, filled by fastjson through its setters when it parses the getUser
 * reply. Each field name has to match the server's key: if a field or setter is renamed, that
 * value is left at its default (null or 0) without any error. The class holds no logic.
 */
package win.moye.jijin;

/**
 * One account as the server sends it. A subject holds "0" when it was never bought, else the
 * yyyy-MM-dd date until which it is paid. vip 1 means every subject is paid for life.
 */
public class UserBean {
    /**
     * GetPassWordActivity sends the phone number as the account name, so names are phone numbers.
     */
    private String name;
    /**
     * The password as the server sends it; the tests show it kept exactly as typed.
     */
    private String password;
    private String mac;
    /**
     * A primitive, so a reply without this key leaves 0, meaning not lifetime.
     */
    private int vip;
    /**
     * The subject fields are raw strings, and a missing key leaves null, which is not the same as
     * "0". A caller must check for "0" before reading the value as a date. After subject 2 is
     * bought, the tests see it change from "0" to a yyyy-MM-dd value.
     */
    private String subject1;
    private String subject2;
    private String subject3;
    private String subject4;
    private String subject5;
    private String subject6;
    private String subject7;
    private String subject8;
    private String subject9;
    private String subject10;
    private String subject11;
    private String subject12;
    /**
     * The last of thirteen subject slots; each has its own getter and setter, with no list form.
     */
    private String subject13;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getSubject1() {
        return subject1;
    }

    public void setSubject1(String subject1) {
        this.subject1 = subject1;
    }

    public String getSubject2() {
        return subject2;
    }

    public void setSubject2(String subject2) {
        this.subject2 = subject2;
    }

    public String getSubject3() {
        return subject3;
    }

    public void setSubject3(String subject3) {
        this.subject3 = subject3;
    }

    public String getSubject4() {
        return subject4;
    }

    public void setSubject4(String subject4) {
        this.subject4 = subject4;
    }

    public String getSubject5() {
        return subject5;
    }

    public void setSubject5(String subject5) {
        this.subject5 = subject5;
    }

    public String getSubject6() {
        return subject6;
    }

    public void setSubject6(String subject6) {
        this.subject6 = subject6;
    }

    public String getSubject7() {
        return subject7;
    }

    public void setSubject7(String subject7) {
        this.subject7 = subject7;
    }

    public String getSubject8() {
        return subject8;
    }

    public void setSubject8(String subject8) {
        this.subject8 = subject8;
    }

    public String getSubject9() {
        return subject9;
    }

    public void setSubject9(String subject9) {
        this.subject9 = subject9;
    }

    public String getSubject10() {
        return subject10;
    }

    public void setSubject10(String subject10) {
        this.subject10 = subject10;
    }

    public String getSubject11() {
        return subject11;
    }

    public void setSubject11(String subject11) {
        this.subject11 = subject11;
    }

    public String getSubject12() {
        return subject12;
    }

    public void setSubject12(String subject12) {
        this.subject12 = subject12;
    }

    public String getSubject13() {
        return subject13;
    }

    public void setSubject13(String subject13) {
        this.subject13 = subject13;
    }
}
