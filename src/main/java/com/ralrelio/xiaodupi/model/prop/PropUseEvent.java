/*
 * Holds one prop-use record: the prop's numeric id plus two strings for its kind and how it was
 * used. The constructor sets all three public fields, and the getters and setters read or replace
 * them without any checks.
 */
package com.ralrelio.xiaodupi.model.prop;

public class PropUseEvent {

    //道具Id
    public int propId;

    //道具种类
    public String propType;

    //使用类型
    public String useType;

    public PropUseEvent(int propId, String propType, String useType) {
        this.propId = propId;
        this.propType = propType;
        this.useType = useType;
    }

    public int getPropId() {
        return propId;
    }

    public String getPropType() {
        return propType;
    }

    public String getUseType() {
        return useType;
    }

    public void setPropId(int propId) {
        this.propId = propId;
    }

    public void setPropType(String propType) {
        this.propType = propType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }
}
