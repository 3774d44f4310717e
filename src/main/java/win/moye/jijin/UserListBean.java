package win.moye.jijin;

import java.util.List;

/**
 * The getUser reply: the matching user is userList[0]. Filled by fastjson.
 */
public class UserListBean {
    /**
     * Filled through setUserList, so the JSON key must be userList. The field is null when the
     * reply lacks it.
     */
    private List<UserBean> userList;

    public List<UserBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserBean> userList) {
        this.userList = userList;
    }
}
