/*
 * Plain data holder for one device's detail record: thirty-five String fields, each with a getter
 * and a setter that read or replace it with no checks, conversion or defaults, so every field not
 * yet set is null.
 */
package com.telrelix.huiproperty.model;

public class ModelDeviceDetail {

    /**
     * id and deviceid are separate fields with separate accessors; nothing here links them, so
     * each must be set where it is needed.
     */
    private String id;
    private String name;
    /**
     * equipment_number is kept apart from id; the class never derives one from the other.
     */
    private String equipment_number;
    private String company_id;
    /**
     * community_id and community_name are stored independently, so a caller changing one must also
     * update the other for them to agree.
     */
    private String community_id;
    private String community_name;
    /**
     * type_id holds the type code and type_cn its text; like the community pair, this class does
     * not keep them in step.
     */
    private String type_id;
    private String type_cn;
    private String specification;
    private String install_addr;
    /**
     * These dates and times, through scrap_date and also purchaser_time, are raw strings; no
     * format is checked here, so callers parse them before any date arithmetic.
     */
    private String production_time;
    private String install_time;
    private String warranty_date;
    private String use_date;
    private String scrap_date;
    /**
     * Repair and maker companies each come as a name plus a phone string, stored separately with
     * no check on the number.
     */
    private String repair_company;
    private String repair_company_tel;
    private String make_company;
    private String make_company_tel;
    /**
     * state is a string code, not an enum; setState accepts any value.
     */
    private String state;
    private String purchaser;
    private String purchaser_time;
    /**
     * The person liable is held as id, name and phone in three fields set one at a time; nothing
     * keeps them consistent.
     */
    private String person_liable_id;
    private String person_liable;
    private String person_liable_phone;
    private String note;
    /**
     * qrcode is stored as given; no encoding or decoding happens in this class.
     */
    private String qrcode;
    private String addtime;
    /**
     * keyId and place_id are string identifiers with plain accessors and no format rules.
     */
    private String keyId;
    private String place_id;
    private String deviceid;
    /**
     * buildingInfo is a single string; any structure inside it is left to callers.
     */
    private String buildingInfo;
    /**
     * tcUserName, tcUserPwd and validateCode are plain string fields like the rest, returned
     * unchanged by their getters.
     */
    private String tcUserName;
    private String tcUserPwd;
    private String validateCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEquipment_number() {
        return equipment_number;
    }

    public void setEquipment_number(String equipment_number) {
        this.equipment_number = equipment_number;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getType_cn() {
        return type_cn;
    }

    public void setType_cn(String type_cn) {
        this.type_cn = type_cn;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getInstall_addr() {
        return install_addr;
    }

    public void setInstall_addr(String install_addr) {
        this.install_addr = install_addr;
    }

    public String getProduction_time() {
        return production_time;
    }

    public void setProduction_time(String production_time) {
        this.production_time = production_time;
    }

    public String getInstall_time() {
        return install_time;
    }

    public void setInstall_time(String install_time) {
        this.install_time = install_time;
    }

    public String getWarranty_date() {
        return warranty_date;
    }

    public void setWarranty_date(String warranty_date) {
        this.warranty_date = warranty_date;
    }

    public String getUse_date() {
        return use_date;
    }

    public void setUse_date(String use_date) {
        this.use_date = use_date;
    }

    public String getScrap_date() {
        return scrap_date;
    }

    public void setScrap_date(String scrap_date) {
        this.scrap_date = scrap_date;
    }

    public String getRepair_company() {
        return repair_company;
    }

    public void setRepair_company(String repair_company) {
        this.repair_company = repair_company;
    }

    public String getRepair_company_tel() {
        return repair_company_tel;
    }

    public void setRepair_company_tel(String repair_company_tel) {
        this.repair_company_tel = repair_company_tel;
    }

    public String getMake_company() {
        return make_company;
    }

    public void setMake_company(String make_company) {
        this.make_company = make_company;
    }

    public String getMake_company_tel() {
        return make_company_tel;
    }

    public void setMake_company_tel(String make_company_tel) {
        this.make_company_tel = make_company_tel;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPurchaser() {
        return purchaser;
    }

    public void setPurchaser(String purchaser) {
        this.purchaser = purchaser;
    }

    public String getPurchaser_time() {
        return purchaser_time;
    }

    public void setPurchaser_time(String purchaser_time) {
        this.purchaser_time = purchaser_time;
    }

    public String getPerson_liable_id() {
        return person_liable_id;
    }

    public void setPerson_liable_id(String person_liable_id) {
        this.person_liable_id = person_liable_id;
    }

    public String getPerson_liable() {
        return person_liable;
    }

    public void setPerson_liable(String person_liable) {
        this.person_liable = person_liable;
    }

    public String getPerson_liable_phone() {
        return person_liable_phone;
    }

    public void setPerson_liable_phone(String person_liable_phone) {
        this.person_liable_phone = person_liable_phone;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getPlace_id() {
        return place_id;
    }

    public void setPlace_id(String place_id) {
        this.place_id = place_id;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }
    /**
     * Accessors from here on do not follow field order: the validateCode pair comes before the
     * tcUserName and tcUserPwd pairs.
     */
    public String getBuildingInfo() {
        return buildingInfo;
    }

    public void setBuildingInfo(String buildingInfo) {
        this.buildingInfo = buildingInfo;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public String getTcUserName() {
        return tcUserName;
    }

    public void setTcUserName(String tcUserName) {
        this.tcUserName = tcUserName;
    }

    public String getTcUserPwd() {
        return tcUserPwd;
    }

    public void setTcUserPwd(String tcUserPwd) {
        this.tcUserPwd = tcUserPwd;
    }
}
