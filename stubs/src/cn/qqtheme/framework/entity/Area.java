// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework): common part of Province, City and County.
package cn.qqtheme.framework.entity;

public abstract class Area {

    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getName() {
        return areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
