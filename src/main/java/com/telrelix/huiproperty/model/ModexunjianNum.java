/*
 * Holds a jump_type code and six menu entries, menuType_1 to menuType_6, as plain fields with no
 * logic. jump_type starts at 0 here, while ModelWorkOrderEvent starts its own jump_type at 1, so
 * an unset value differs between the two classes. The six menu Strings are independent of each
 * other and stay null until set.
 */
package com.telrelix.huiproperty.model;

public class ModexunjianNum {
    private int jump_type;
    private String menuType_1;
    private String menuType_2;
    private String menuType_3;
    private String menuType_4;
    private String menuType_5;
    private String menuType_6;

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public String getMenuType_1() {
        return menuType_1;
    }

    public void setMenuType_1(String menuType_1) {
        this.menuType_1 = menuType_1;
    }

    public String getMenuType_2() {
        return menuType_2;
    }

    public void setMenuType_2(String menuType_2) {
        this.menuType_2 = menuType_2;
    }

    public String getMenuType_3() {
        return menuType_3;
    }

    public void setMenuType_3(String menuType_3) {
        this.menuType_3 = menuType_3;
    }

    public String getMenuType_4() {
        return menuType_4;
    }

    public void setMenuType_4(String menuType_4) {
        this.menuType_4 = menuType_4;
    }

    public String getMenuType_5() {
        return menuType_5;
    }

    public void setMenuType_5(String menuType_5) {
        this.menuType_5 = menuType_5;
    }

    public String getMenuType_6() {
        return menuType_6;
    }

    public void setMenuType_6(String menuType_6) {
        this.menuType_6 = menuType_6;
    }
}
