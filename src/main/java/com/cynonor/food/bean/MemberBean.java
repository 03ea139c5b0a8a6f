/*
 * Holds one member record as a tree of plain data holders: a MemberBean carries its own
 * identifiers, level text and two int counters, plus a CustomerBean and an IntegralLevelBean, and
 * the IntegralLevelBean in turn holds an IntegralStarBean. The classes keep only fields with
 * getters and setters. Nothing is computed, validated or synchronized, so any agreement between
 * related fields, such as CustomerId and the nested customer's Id, is left to whoever fills the
 * object. Field names start with a capital letter, and a reflection-based mapper such as Gson by
 * default binds keys to field names exactly as spelled, so renaming a field changes the key it
 * reads.
 */
package com.cynonor.food.bean;

/**
 * 会员信息
 */

public class MemberBean {

    /**
     * Kept as raw text with no date parsing or format check, so comparing members by time needs
     * the caller to parse the string first.
     */
    private String CreateTime;
    /**
     * Null until set, so code reaching into the customer must check for null first.
     */
    private CustomerBean Customer;
    /**
     * Stored apart from the nested customer's own int Id; nothing here keeps the two equal, so one
     * can change without the other.
     */
    private int CustomerId;
    /**
     * The member's Id is a String while the customer's Id is an int, so the two cannot be compared
     * without converting one of them.
     */
    private String Id;
    /**
     * Level below is a separate String; nothing links it to this object, so the two can disagree
     * if only one is updated.
     */
    private IntegralLevelBean IntegralLevel;
    private String Level;
    /**
     * Primitive int, so a missing value reads as 0 and cannot be told apart from a real 0; no
     * relation between Surplus and Total is enforced here.
     */
    private int Surplus;
    private int Total;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public CustomerBean getCustomer() {
        return Customer;
    }

    public void setCustomer(CustomerBean Customer) {
        this.Customer = Customer;
    }

    public int getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(int CustomerId) {
        this.CustomerId = CustomerId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public IntegralLevelBean getIntegralLevel() {
        return IntegralLevel;
    }

    public void setIntegralLevel(IntegralLevelBean IntegralLevel) {
        this.IntegralLevel = IntegralLevel;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String Level) {
        this.Level = Level;
    }

    public int getSurplus() {
        return Surplus;
    }

    public void setSurplus(int Surplus) {
        this.Surplus = Surplus;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    /**
     * Customer profile nested inside a member; it keeps its own CreateTime and Id, separate from
     * the member's fields of the same names.
     */
    public static class CustomerBean {

        private String AttachmentKey;
        /**
         * Declared as Object, so whatever value is assigned keeps its runtime type; callers must
         * check that type before casting, and null is a normal value. City, Country, HeadImage,
         * OpenId, Province and SharerId all follow this rule.
         */
        private Object City;
        private Object Country;
        private String CreateTime;
        private Object HeadImage;
        private int Id;
        /**
         * Primitive boolean, so an absent value reads as false rather than unknown; IsEnable
         * behaves the same way.
         */
        private boolean IsAuthent;
        private boolean IsEnable;
        private String MobilePhone;
        private String Name;
        private String NickName;
        private Object OpenId;
        private Object Province;
        /**
         * Stored as a bare int code; no range is checked, and an unset value reads as 0.
         */
        private int Sex;
        private String ShareCode;
        private String ShareImage;
        private Object SharerId;

        public String getAttachmentKey() {
            return AttachmentKey;
        }

        public void setAttachmentKey(String AttachmentKey) {
            this.AttachmentKey = AttachmentKey;
        }

        public Object getCity() {
            return City;
        }

        public void setCity(Object City) {
            this.City = City;
        }

        public Object getCountry() {
            return Country;
        }

        public void setCountry(Object Country) {
            this.Country = Country;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public Object getHeadImage() {
            return HeadImage;
        }

        public void setHeadImage(Object HeadImage) {
            this.HeadImage = HeadImage;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        /**
         * The accessor keeps the field's Is prefix, so JavaBeans introspection sees a property
         * named isAuthent rather than authent, and tools that bind by property name must use that
         * spelling.
         */
        public boolean isIsAuthent() {
            return IsAuthent;
        }

        public void setIsAuthent(boolean IsAuthent) {
            this.IsAuthent = IsAuthent;
        }

        public boolean isIsEnable() {
            return IsEnable;
        }

        public void setIsEnable(boolean IsEnable) {
            this.IsEnable = IsEnable;
        }

        public String getMobilePhone() {
            return MobilePhone;
        }

        public void setMobilePhone(String MobilePhone) {
            this.MobilePhone = MobilePhone;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public Object getOpenId() {
            return OpenId;
        }

        public void setOpenId(Object OpenId) {
            this.OpenId = OpenId;
        }

        public Object getProvince() {
            return Province;
        }

        public void setProvince(Object Province) {
            this.Province = Province;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public String getShareCode() {
            return ShareCode;
        }

        public void setShareCode(String ShareCode) {
            this.ShareCode = ShareCode;
        }

        public String getShareImage() {
            return ShareImage;
        }

        public void setShareImage(String ShareImage) {
            this.ShareImage = ShareImage;
        }

        public Object getSharerId() {
            return SharerId;
        }

        public void setSharerId(Object SharerId) {
            this.SharerId = SharerId;
        }
    }

    /**
     * Level settings attached to a member; it carries its own Id, Name, Score and Status, and
     * nests an IntegralStarBean.
     */
    public static class IntegralLevelBean {

        private String CreateTime;
        /**
         * Held as a binary double, so a value such as 0.1 is not exact and arithmetic with it can
         * show small rounding drift; round at display time.
         */
        private double Discount;
        private String Id;
        /**
         * Null until set; the nested star object is reached only through this getter.
         */
        private IntegralStarBean IntegralStar;
        private boolean IsEnable;
        private String Name;
        /**
         * Object-typed like the customer's Object fields: its runtime type is whatever was
         * assigned, and it may be null.
         */
        private Object Remark;
        /**
         * Score and Status are primitive ints, so missing values read as 0; no ordering between
         * levels is derived from Score here.
         */
        private int Score;
        private String StarLevel;
        private int Status;

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public double getDiscount() {
            return Discount;
        }

        public void setDiscount(double Discount) {
            this.Discount = Discount;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public IntegralStarBean getIntegralStar() {
            return IntegralStar;
        }

        public void setIntegralStar(IntegralStarBean IntegralStar) {
            this.IntegralStar = IntegralStar;
        }

        public boolean isIsEnable() {
            return IsEnable;
        }

        public void setIsEnable(boolean IsEnable) {
            this.IsEnable = IsEnable;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public Object getRemark() {
            return Remark;
        }

        public void setRemark(Object Remark) {
            this.Remark = Remark;
        }

        public int getScore() {
            return Score;
        }

        public void setScore(int Score) {
            this.Score = Score;
        }

        public String getStarLevel() {
            return StarLevel;
        }

        public void setStarLevel(String StarLevel) {
            this.StarLevel = StarLevel;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        /**
         * Innermost object of the member tree; reaching it takes
         * member.getIntegralLevel().getIntegralStar(), and either step may return null.
         */
        public static class IntegralStarBean {

            private String AttachmentKey;
            private String CreateTime;
            private String Id;
            /**
             * A single String despite the plural name; nothing here splits or validates it.
             */
            private String Images;
            private boolean IsEnable;
            private String Name;
            private Object Remark;
            private int Status;

            public String getAttachmentKey() {
                return AttachmentKey;
            }

            public void setAttachmentKey(String AttachmentKey) {
                this.AttachmentKey = AttachmentKey;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getImages() {
                return Images;
            }

            public void setImages(String Images) {
                this.Images = Images;
            }

            /**
             * Named like isIsAuthent above, so the introspected property is isEnable.
             */
            public boolean isIsEnable() {
                return IsEnable;
            }

            public void setIsEnable(boolean IsEnable) {
                this.IsEnable = IsEnable;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public Object getRemark() {
                return Remark;
            }

            public void setRemark(Object Remark) {
                this.Remark = Remark;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }
        }
    }
}
