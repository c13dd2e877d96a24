/*
 * Maps one row of the ORMLite table "User" to a Java object: each field marked with @DatabaseField
 * is one column, and userId is the key column. By default ORMLite reads and writes these fields
 * directly by reflection, not through the getters and setters. Logic added to an accessor
 * therefore does not run when rows are loaded or saved. The accessor pairs give the rest of the
 * program plain get and set access with no checks or conversion. Times, birthday and age are kept
 * as text, flags, prices and counts as int, and position as double.
 */
package com.solmezo.user.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * @Description: 用户表
 *
 */
@SuppressWarnings("serial")
@DatabaseTable(tableName = "User")
public class User implements Cloneable, Serializable {
    /**
     * Marked as the id column, so ORMLite uses it as the primary key to find the row for update
     * and delete. It is not generated, so the caller must set it before insert. Inserting a second
     * object with the same value fails with an SQLException.
     */
    @DatabaseField(id = true)
    private int userId;
    /**
     * The columnName strings, not the Java field names, are what SQL sees. A field can be renamed
     * freely, but changing a columnName makes the mapping look for a column that an existing table
     * may not have.
     */
    @DatabaseField(columnName = "name")
    private String name;
    @DatabaseField(columnName = "real_name")
    private String realName;
    @DatabaseField(columnName = "nickname")
    private String nickname;
    @DatabaseField(columnName = "sex")
    private String sex;
    @DatabaseField(columnName = "autograph")
    private String autograph;
    /**
     * Birthday and age are separate text columns, and nothing here derives one from the other or
     * checks a date format, so any text stored is returned unchanged.
     */
    @DatabaseField(columnName = "birthday")
    private String birthday;
    @DatabaseField(columnName = "age")
    private String age;
    @DatabaseField(columnName = "email")
    private String email;
    @DatabaseField(columnName = "photo")
    private String photo;
    @DatabaseField(columnName = "country")
    private String country;
    @DatabaseField(columnName = "constellation")
    private String constellation;
    @DatabaseField(columnName = "wechat_account")
    private String wechatAccount;
    /**
     * The columns "cardId", "accId" and "yunXinToken" are camelCase while most others are
     * snake_case, so SQL written by hand must use these exact spellings, for example "cardId"
     * rather than "card_id".
     */
    @DatabaseField(columnName = "cardId")
    private String cardId;
    @DatabaseField(columnName = "alipay_account")
    private String alipayAccount;
    @DatabaseField(columnName = "alipay_payee_real_name")
    private String alipayPayeeRealName;
    @DatabaseField(columnName = "accId")
    private String accId;
    @DatabaseField(columnName = "yunXinToken")
    private String yunXinToken;
    /**
     * Time values are stored as text, so SQL comparisons on them follow character order, not time
     * order, unless every stored value has one fixed-width format. For example, "9:00" sorts after
     * "10:00".
     */
    @DatabaseField(columnName = "last_login_time")
    private String lastLoginTime;

    @DatabaseField(columnName = "mobile_phone")
    private String mobilePhone;
    @DatabaseField(columnName = "open_id")
    private String openId;
    /**
     * A plain int, not an ORMLite foreign field, so nothing ties it to another User row. An object
     * that never had it set holds 0, as every int field here does.
     */
    @DatabaseField(columnName = "share_by_user_id")
    private int shareByUserId;
    @DatabaseField(columnName = "register_type")
    private int registerType;
    @DatabaseField(columnName = "region_source")
    private String regionSource;
    @DatabaseField(columnName = "location_city")
    private String locationCity;
    @DatabaseField(columnName = "location_province")
    private String locationProvince;
    @DatabaseField(columnName = "location_sub_locality")
    private String locationSubLocality;
    @DatabaseField(columnName = "location_street")
    private String locationStreet;
    /**
     * userType and lockType are bare ints with no range or allowed-value check in this class;
     * their meaning lives in the code that sets and reads them.
     */
    @DatabaseField(columnName = "user_type")
    private int userType;
    @DatabaseField(columnName = "lock_type")
    private int lockType;
    @DatabaseField(columnName = "user_type_update_time")
    private String userTypeUpdateTime;
    @DatabaseField(columnName = "user_type_update_user")
    private int userTypeUpdateUser;
    @DatabaseField(columnName = "lock_time")
    private String lockTime;
    @DatabaseField(columnName = "lock_admin")
    private int lockAdmin;
    /**
     * Prices are ints, so only whole numbers fit: a value like 1.5 cannot be held, and negative
     * values are accepted as given.
     */
    @DatabaseField(columnName = "audio_price")
    private int audioPrice;
    @DatabaseField(columnName = "video_price")
    private int videoPrice;
    @DatabaseField(columnName = "audio_on")
    private int audioOn;
    @DatabaseField(columnName = "video_on")
    private int videoOn;
    @DatabaseField(columnName = "interest_sex")
    private String interestSex;
    @DatabaseField(columnName = "authentication")
    private int authentication;
    @DatabaseField(columnName = "nickname_update_time")
    private String nicknameUpdateTime;
    @DatabaseField(columnName = "location_country")
    private String locationCountry;
    /**
     * Latitude and longitude default to 0.0 and cannot be null. An object whose position was never
     * set therefore reports 0.0, 0.0, which cannot be told apart from a real position at those
     * coordinates.
     */
    @DatabaseField(columnName = "latitude")
    private double latitude;
    @DatabaseField(columnName = "longitude")
    private double longitude;
    @DatabaseField(columnName = "last_fail_time")
    private String lastFailTime;
    /**
     * The fail count is only a stored number, and this class never increments or resets it or ties
     * it to lastFailTime. The code that sets them must keep both in step.
     */
    @DatabaseField(columnName = "login_fail_counts")
    private int loginFailCounts;
    /**
     * Held as an int, so leading zeros are not kept: a code entered as 00123 is stored and
     * returned as 123.
     */
    @DatabaseField(columnName = "invitation_code")
    private int invitationCode;
    @DatabaseField(columnName = "push_on_by_sound")
    private int pushOnBySound;
    @DatabaseField(columnName = "push_on_by_vibrate")
    private int pushOnByVibrate;
    @DatabaseField(columnName = "add_time")
    private String addTime;
    /**
     * The push name and password are plain text columns, read and written like the other fields.
     */
    @DatabaseField(columnName = "jpush_name")
    private String jpushName;
    @DatabaseField(columnName = "jpush_pwd")
    private String jpushPwd;

    /**
     * Accessors neither check nor copy: a setter stores the value given, null included. The change
     * is not written to the table until the object is passed to a DAO, such as UserInfoDao's add
     * or Update; calling a setter alone writes nothing.
     */
    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getYunXinToken() {
        return yunXinToken;
    }

    public void setYunXinToken(String yunXinToken) {
        this.yunXinToken = yunXinToken;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public String getAlipayPayeeRealName() {
        return alipayPayeeRealName;
    }

    public void setAlipayPayeeRealName(String alipayPayeeRealName) {
        this.alipayPayeeRealName = alipayPayeeRealName;
    }

    public int getAudioOn() {
        return audioOn;
    }

    public void setAudioOn(int audioOn) {
        this.audioOn = audioOn;
    }

    public int getAudioPrice() {
        return audioPrice;
    }

    public void setAudioPrice(int audioPrice) {
        this.audioPrice = audioPrice;
    }

    public int getAuthentication() {
        return authentication;
    }

    public void setAuthentication(int authentication) {
        this.authentication = authentication;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getInterestSex() {
        return interestSex;
    }

    public void setInterestSex(String interestSex) {
        this.interestSex = interestSex;
    }

    public int getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(int invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getJpushName() {
        return jpushName;
    }

    public void setJpushName(String jpushName) {
        this.jpushName = jpushName;
    }

    public String getJpushPwd() {
        return jpushPwd;
    }

    public void setJpushPwd(String jpushPwd) {
        this.jpushPwd = jpushPwd;
    }

    public String getLastFailTime() {
        return lastFailTime;
    }

    public void setLastFailTime(String lastFailTime) {
        this.lastFailTime = lastFailTime;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * No range check: 200 or -500 is stored as given, though valid latitudes lie between -90 and
     * 90.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public String getLocationCountry() {
        return locationCountry;
    }

    public void setLocationCountry(String locationCountry) {
        this.locationCountry = locationCountry;
    }

    public String getLocationProvince() {
        return locationProvince;
    }

    public void setLocationProvince(String locationProvince) {
        this.locationProvince = locationProvince;
    }

    public String getLocationStreet() {
        return locationStreet;
    }

    public void setLocationStreet(String locationStreet) {
        this.locationStreet = locationStreet;
    }

    public String getLocationSubLocality() {
        return locationSubLocality;
    }

    public void setLocationSubLocality(String locationSubLocality) {
        this.locationSubLocality = locationSubLocality;
    }

    public int getLockAdmin() {
        return lockAdmin;
    }

    public void setLockAdmin(int lockAdmin) {
        this.lockAdmin = lockAdmin;
    }

    public String getLockTime() {
        return lockTime;
    }

    public void setLockTime(String lockTime) {
        this.lockTime = lockTime;
    }

    public int getLockType() {
        return lockType;
    }

    /**
     * Setting the lock type does not fill lockTime or lockAdmin, so callers that lock or unlock a
     * user set those fields themselves before saving.
     */
    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public int getLoginFailCounts() {
        return loginFailCounts;
    }

    public void setLoginFailCounts(int loginFailCounts) {
        this.loginFailCounts = loginFailCounts;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * nicknameUpdateTime is not touched here, so a caller changing the nickname must update that
     * time itself if it should follow.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNicknameUpdateTime() {
        return nicknameUpdateTime;
    }

    public void setNicknameUpdateTime(String nicknameUpdateTime) {
        this.nicknameUpdateTime = nicknameUpdateTime;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getPushOnBySound() {
        return pushOnBySound;
    }

    public void setPushOnBySound(int pushOnBySound) {
        this.pushOnBySound = pushOnBySound;
    }

    public int getPushOnByVibrate() {
        return pushOnByVibrate;
    }

    public void setPushOnByVibrate(int pushOnByVibrate) {
        this.pushOnByVibrate = pushOnByVibrate;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRegionSource() {
        return regionSource;
    }

    public void setRegionSource(String regionSource) {
        this.regionSource = regionSource;
    }

    public int getRegisterType() {
        return registerType;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getShareByUserId() {
        return shareByUserId;
    }

    public void setShareByUserId(int shareByUserId) {
        this.shareByUserId = shareByUserId;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Changing the id of an object read from the table and then saving it makes an update by id
     * target the row with the new id, not the row it was read from. If no such row exists, no row
     * changes.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * userTypeUpdateTime and userTypeUpdateUser are left as they are, so set them alongside when
     * the type changes.
     */
    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUserTypeUpdateTime() {
        return userTypeUpdateTime;
    }

    public void setUserTypeUpdateTime(String userTypeUpdateTime) {
        this.userTypeUpdateTime = userTypeUpdateTime;
    }

    public int getUserTypeUpdateUser() {
        return userTypeUpdateUser;
    }

    public void setUserTypeUpdateUser(int userTypeUpdateUser) {
        this.userTypeUpdateUser = userTypeUpdateUser;
    }

    public int getVideoOn() {
        return videoOn;
    }

    public void setVideoOn(int videoOn) {
        this.videoOn = videoOn;
    }

    public int getVideoPrice() {
        return videoPrice;
    }

    public void setVideoPrice(int videoPrice) {
        this.videoPrice = videoPrice;
    }

    public String getWechatAccount() {
        return wechatAccount;
    }

    public void setWechatAccount(String wechatAccount) {
        this.wechatAccount = wechatAccount;
    }

}
