/*
 * Models a user's full profile as a Serializable tree. The outer bean holds counts, price caps,
 * online and follow flags, a token and labels. It also holds one instance each of three static
 * nested beans: the user record, the wallet and the account settings. All four types are plain
 * getter/setter holders with no validation, so primitives default to zero or false and references
 * stay null until set. Because the nested beans are Serializable too, a whole UserInfoBean can go
 * through Java serialization, as long as the labels list implementation is serializable.
 */
package com.netease.nim.avchatkit.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 * Adding, removing or retyping a field changes that value, and bytes written from the earlier
 * shape then fail to deserialize.
 */
public class UserInfoBean implements Serializable {

    /**
     * The maximum audio and video prices are stored as given. Nothing here checks them against the
     * per-user prices in UUserBean.
     */
    private double audioMaxPrice;
    /**
     * The counts are doubles, so a count of 12 turned straight into a string reads "12.0" unless
     * it is formatted first.
     */
    private double fanCount;
    private double followCount;
    /**
     * The accessors are isIsOnline and setIsOnline, so bean introspection reports the property as
     * isOnline, not online.
     */
    private boolean isOnline;
    private String level;
    /**
     * The token is an ordinary field and is serialized along with the rest of the object.
     */
    private String token;
    private UUserBean uUser;
    private UUserWalletBean uUserWallet;
    private UserAccountBean userAccount;
    private double videoMaxPrice;
    /**
     * The accessors isConcerns and setConcerns make the bean property name concerns, which differs
     * from the field name isConcerns.
     */
    private boolean isConcerns; //是否已关注
    /**
     * The getter returns the stored list itself, so any change a caller makes to it is seen by
     * this bean. It is null until set.
     */
    private List<String> availableLabels;

    public boolean isConcerns() {
        return isConcerns;
    }

    public void setConcerns(boolean concerns) {
        isConcerns = concerns;
    }

    public double getAudioMaxPrice() {
        return audioMaxPrice;
    }

    public void setAudioMaxPrice(double audioMaxPrice) {
        this.audioMaxPrice = audioMaxPrice;
    }

    public double getFanCount() {
        return fanCount;
    }

    public void setFanCount(double fanCount) {
        this.fanCount = fanCount;
    }

    public double getFollowCount() {
        return followCount;
    }

    public void setFollowCount(double followCount) {
        this.followCount = followCount;
    }

    public boolean isIsOnline() {
        return isOnline;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The accessor names getUUser and setUUser make introspection report the property as UUser,
     * because a name whose first two letters are capitals keeps its case.
     */
    public UUserBean getUUser() {
        return uUser;
    }

    public void setUUser(UUserBean uUser) {
        this.uUser = uUser;
    }

    public UUserWalletBean getUUserWallet() {
        return uUserWallet;
    }

    public void setUUserWallet(UUserWalletBean uUserWallet) {
        this.uUserWallet = uUserWallet;
    }

    public UserAccountBean getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(UserAccountBean userAccount) {
        this.userAccount = userAccount;
    }

    public double getVideoMaxPrice() {
        return videoMaxPrice;
    }

    public void setVideoMaxPrice(double videoMaxPrice) {
        this.videoMaxPrice = videoMaxPrice;
    }

    public List<String> getAvailableLabels() {
        return availableLabels;
    }

    public void setAvailableLabels(List<String> availableLabels) {
        this.availableLabels = availableLabels;
    }

    /**
     * Being a static nested class, it holds no hidden reference to an outer UserInfoBean, so it
     * can be created and serialized on its own.
     */
    public static class UUserBean implements Serializable{

        /**
         * accId is a string identifier while userId further down is an int, and nothing here keeps
         * the two consistent.
         */
        private String accId;
        private String addTime;
        private int age;
        private String aliAuthId;
        private String alipayAccount;
        private String alipayPayeeRealName;
        /**
         * audioOn and videoOn are int flags, and the values they may take are not checked here.
         */
        private int audioOn;
        /**
         * audioPrice is a double but videoPrice is a String, so comparing or adding the two means
         * parsing the video price first. That parse fails on null or non-numeric text.
         */
        private double audioPrice;
        private double authentication;
        private String autograph;
        private String birthday;
        private String cardId;
        private String constellation;
        private String country;
        private String email;
        private int interestSex;
        /**
         * Because invitationCode is a double, a code with leading zeros loses them, and one longer
         * than about 15 digits cannot be held exactly.
         */
        private double invitationCode;
        private int isAnchor;
        private String jpushName;
        private String jpushPwd;
        /**
         * lastFailTime, lockTime and userTypeUpdateTime are typed Object, unlike the other time
         * fields, which are Strings. Readers must check the runtime type before using them.
         */
        private Object lastFailTime;
        private String lastLoginTime;
        /**
         * Latitude and longitude default to 0.0, which is also a real coordinate, so an unset
         * location cannot be told apart from one at 0,0.
         */
        private double latitude;
        private String locationCity;
        private String locationCountry;
        private String locationProvince;
        private String locationStreet;
        private String locationSubLocality;
        private double lockAdmin;
        private Object lockTime;
        private double lockType;
        /**
         * The failure count is a plain double field; nothing in this class increments or resets
         * it.
         */
        private double loginFailCounts;
        private double longitude;
        private String mobilePhone;
        private String name;
        private String nickname;
        private String nicknameUpdateTime;
        private String openId;
        private String photo;
        private double pushOnBySound;
        private double pushOnByVibrate;
        private String realName;
        private String regionSource;
        private double registerType;
        private String rlyUserName;
        private int sex;
        private double shareByUserId;
        /**
         * userId is an int, while shareByUserId and userTypeUpdateUser are doubles, so comparing
         * these ids needs a conversion.
         */
        private int userId;
        private int userType;
        private Object userTypeUpdateTime;
        private double userTypeUpdateUser;
        private int videoOn;
        /**
         * Only the video price is kept as text; see audioPrice for what that means when combining
         * the two.
         */
        private String videoPrice;
        private String wechatAccount;
        /**
         * imStatus is an int whose values are not defined in this class.
         */
        private int imStatus;

        public String getAccId() {
            return accId;
        }

        public void setAccId(String accId) {
            this.accId = accId;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getAliAuthId() {
            return aliAuthId;
        }

        public void setAliAuthId(String aliAuthId) {
            this.aliAuthId = aliAuthId;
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

        public double getAudioPrice() {
            return audioPrice;
        }

        public void setAudioPrice(double audioPrice) {
            this.audioPrice = audioPrice;
        }

        public double getAuthentication() {
            return authentication;
        }

        public void setAuthentication(double authentication) {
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

        public String getConstellation() {
            return constellation;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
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

        /**
         * The int field is widened to double on the way out, so a stored 2 reads back as 2.0. It
         * must be cast back to int before use in a switch or as a setter argument.
         */
        public double getInterestSex() {
            return interestSex;
        }

        public void setInterestSex(int interestSex) {
            this.interestSex = interestSex;
        }

        public double getInvitationCode() {
            return invitationCode;
        }

        public void setInvitationCode(double invitationCode) {
            this.invitationCode = invitationCode;
        }

        public int getIsAnchor() {
            return isAnchor;
        }

        public void setIsAnchor(int isAnchor) {
            this.isAnchor = isAnchor;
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

        public Object getLastFailTime() {
            return lastFailTime;
        }

        public void setLastFailTime(Object lastFailTime) {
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

        public double getLockAdmin() {
            return lockAdmin;
        }

        public void setLockAdmin(double lockAdmin) {
            this.lockAdmin = lockAdmin;
        }

        public Object getLockTime() {
            return lockTime;
        }

        public void setLockTime(Object lockTime) {
            this.lockTime = lockTime;
        }

        public double getLockType() {
            return lockType;
        }

        public void setLockType(double lockType) {
            this.lockType = lockType;
        }

        public double getLoginFailCounts() {
            return loginFailCounts;
        }

        public void setLoginFailCounts(double loginFailCounts) {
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

        public double getPushOnBySound() {
            return pushOnBySound;
        }

        public void setPushOnBySound(double pushOnBySound) {
            this.pushOnBySound = pushOnBySound;
        }

        public double getPushOnByVibrate() {
            return pushOnByVibrate;
        }

        public void setPushOnByVibrate(double pushOnByVibrate) {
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

        public double getRegisterType() {
            return registerType;
        }

        public void setRegisterType(double registerType) {
            this.registerType = registerType;
        }

        public String getRlyUserName() {
            return rlyUserName;
        }

        public void setRlyUserName(String rlyUserName) {
            this.rlyUserName = rlyUserName;
        }

        /**
         * As with interestSex, a stored sex of 1 reads back as 1.0.
         */
        public double getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public double getShareByUserId() {
            return shareByUserId;
        }

        public void setShareByUserId(double shareByUserId) {
            this.shareByUserId = shareByUserId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * The same int-to-double widening applies to userType.
         */
        public double getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public Object getUserTypeUpdateTime() {
            return userTypeUpdateTime;
        }

        public void setUserTypeUpdateTime(Object userTypeUpdateTime) {
            this.userTypeUpdateTime = userTypeUpdateTime;
        }

        public double getUserTypeUpdateUser() {
            return userTypeUpdateUser;
        }

        public void setUserTypeUpdateUser(double userTypeUpdateUser) {
            this.userTypeUpdateUser = userTypeUpdateUser;
        }

        public int getVideoOn() {
            return videoOn;
        }

        public void setVideoOn(int videoOn) {
            this.videoOn = videoOn;
        }

        public String getVideoPrice() {
            return videoPrice;
        }

        public void setVideoPrice(String videoPrice) {
            this.videoPrice = videoPrice;
        }

        public String getWechatAccount() {
            return wechatAccount;
        }

        public void setWechatAccount(String wechatAccount) {
            this.wechatAccount = wechatAccount;
        }

        public int getImStatus() {
            return imStatus;
        }

        public void setImStatus(int imStatus) {
            this.imStatus = imStatus;
        }
    }

    /**
     * crystal, exp and zCoin are doubles, so fractions are kept. Summing many of them can pick up
     * binary rounding error, as 0.1 + 0.2 gives 0.30000000000000004.
     */
    public static class UUserWalletBean implements Serializable {

        private double crystal;
        private double exp;
        private double zCoin;

        public double getCrystal() {
            return crystal;
        }

        public void setCrystal(double crystal) {
            this.crystal = crystal;
        }

        public double getExp() {
            return exp;
        }

        public void setExp(double exp) {
            this.exp = exp;
        }

        /**
         * The accessors getZCoin and setZCoin make the bean property name ZCoin under the
         * two-capital rule, not the field name zCoin.
         */
        public double getZCoin() {
            return zCoin;
        }

        public void setZCoin(double zCoin) {
            this.zCoin = zCoin;
        }
    }

    /**
     * In the account settings, id and userId are ints and the recharge and withdraw fields are
     * free strings with no format check.
     */
    public static class UserAccountBean implements Serializable {

        private int id;
        private String rechargeAccount;
        private int userId;
        private String withdrawAccount;
        private String withdrawKanBei;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRechargeAccount() {
            return rechargeAccount;
        }

        public void setRechargeAccount(String rechargeAccount) {
            this.rechargeAccount = rechargeAccount;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getWithdrawAccount() {
            return withdrawAccount;
        }

        public void setWithdrawAccount(String withdrawAccount) {
            this.withdrawAccount = withdrawAccount;
        }

        /**
         * Stored and returned exactly as set, with no format check.
         */
        public String getWithdrawKanBei() {
            return withdrawKanBei;
        }

        public void setWithdrawKanBei(String withdrawKanBei) {
            this.withdrawKanBei = withdrawKanBei;
        }
    }
}
