/*
 * Holds one exercise row in a mutable holder: the constructor fills all twenty-three fields at
 * once, and each field then has its own getter and setter. The class does no validation or
 * derivation, so relations between fields, such as which option text an answer number points to,
 * are left entirely to the code that builds and reads these objects. Ten fields are Strings and
 * thirteen are long, so the numeric ones are zero rather than null when unset.
 */
package win.moye.jijin.bean;

public class ExercisesBean {
    private long id;
    private long zhangjie;         //章节id
    private long quesid;
    private long bankid;
    private long linkid;
    private long fatherid;
    private long mode;
    private String modename;
    /**
     * topquestion and question are separate Strings, and either may be null because nothing here
     * checks them.
     */
    private String topquestion;
    private String question;
    private String qa;
    private String qb;
    /**
     * Up to five option texts, qa through qe, are held; a question with fewer options can leave
     * the unused ones null or empty.
     */
    private String qc;
    private String qd;
    private String qe;
    private String explan;
    /**
     * Both answer and myanswer are plain numbers, unlike the String options, and this class
     * compares neither with the other.
     */
    private long answer;
    private long myanswer;
    private long fav;
    private long version;
    private long appid;
    private long exe;
    /**
     * The only String that sits among the trailing fields; it is passed last to the constructor,
     * after exe.
     */
    private String tablename;

    /**
     * Parameters follow field declaration order: a run of seven longs, then nine Strings from
     * modename to explan, then six longs, then tablename, so a swap within any run still compiles
     * without warning.
     */
    public ExercisesBean(long id, long zhangjie, long quesid, long bankid, long linkid, long fatherid, long mode, String modename, String topquestion, String question, String qa, String qb, String qc, String qd, String qe, String explan, long answer, long myanswer, long fav, long version, long appid, long exe,String tablename) {
        this.id = id;
        this.zhangjie = zhangjie;
        this.quesid = quesid;
        this.bankid = bankid;
        this.linkid = linkid;
        this.fatherid = fatherid;
        this.mode = mode;
        this.modename = modename;
        this.topquestion = topquestion;
        this.question = question;
        this.qa = qa;
        this.qb = qb;
        this.qc = qc;
        this.qd = qd;
        this.qe = qe;
        this.explan = explan;
        this.answer = answer;
        this.myanswer = myanswer;
        this.fav = fav;
        this.version = version;
        this.appid = appid;
        this.exe = exe;
        this.tablename = tablename;
    }

    public void setMode(long mode) {
        this.mode = mode;
    }

    public void setBankid(long bankid) {
        this.bankid = bankid;
    }

    public void setFatherid(long fatherid) {
        this.fatherid = fatherid;
    }

    public void setAnswer(long answer) {
        this.answer = answer;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLinkid(long linkid) {
        this.linkid = linkid;
    }

    public void setExplan(String explan) {
        this.explan = explan;
    }

    public void setModename(String modename) {
        this.modename = modename;
    }

    public void setQa(String qa) {
        this.qa = qa;
    }

    public void setQb(String qb) {
        this.qb = qb;
    }

    public void setQc(String qc) {
        this.qc = qc;
    }

    public void setQuesid(long quesid) {
        this.quesid = quesid;
    }

    public void setQd(String qd) {
        this.qd = qd;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQe(String qe) {
        this.qe = qe;
    }

    public void setMyanswer(long myanswer) {
        this.myanswer = myanswer;
    }

    public void setTopquestion(String topquestion) {
        this.topquestion = topquestion;
    }

    public void setZhangjie(long zhangjie) {
        this.zhangjie = zhangjie;
    }

    public void setAppid(long appid) {
        this.appid = appid;
    }

    public void setExe(long exe) {
        this.exe = exe;
    }

    public void setFav(long fav) {
        this.fav = fav;
    }

    public void setTablename(String tablename) {
        this.tablename = tablename;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public long getMode() {
        return mode;
    }

    public long getBankid() {
        return bankid;
    }

    public long getAnswer() {
        return answer;
    }

    public long getFatherid() {
        return fatherid;
    }

    public long getId() {
        return id;
    }

    public long getFav() {
        return fav;
    }

    public long getLinkid() {
        return linkid;
    }

    public long getMyanswer() {
        return myanswer;
    }

    public long getQuesid() {
        return quesid;
    }

    public long getZhangjie() {
        return zhangjie;
    }

    public String getExplan() {
        return explan;
    }

    public String getModename() {
        return modename;
    }

    public String getQa() {
        return qa;
    }

    public String getQb() {
        return qb;
    }

    public String getQc() {
        return qc;
    }

    public String getQd() {
        return qd;
    }

    public String getQe() {
        return qe;
    }

    public String getQuestion() {
        return question;
    }

    public String getTopquestion() {
        return topquestion;
    }

    public long getAppid() {
        return appid;
    }

    public long getExe() {
        return exe;
    }

    public long getVersion() {
        return version;
    }

    public String getTablename() {
        return tablename;
    }
}
