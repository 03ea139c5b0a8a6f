/*
 * Carries paging and filter parameters, set only through constructors. With no getters or setters,
 * the private fields are reachable only by reflection, such as a serializer. Each constructor
 * fills a different subset and leaves the rest null, 0 or false.
 */
package com.cynonor.food.bean;

public class PBean {
    //页面
    private int pageNo;
    //行数
    private int pageSize;
    //多条件查询时候使用
    private String MutliWord;
    /**
     * Set only by the constructors that take it; otherwise Type reads 0 and StartTime and EndTime
     * stay null.
     */
    private int Type;
    private String StartTime;
    private String EndTime;
    private String MultiWord;
    private String MobilePhone;
    private String No;
    private boolean IsReceive;
    private boolean IsPost;
    private String Id;

    public PBean(int pageNo, int pageSize, String mutliWord) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        MutliWord = mutliWord;
    }

    public PBean(int pageNo, int pageSize, String mutliWord,int Type) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        MutliWord = mutliWord;
        this.Type = Type;
    }

    public PBean(int pageNo, int pageSize, String mutliWord, String startTime, String endTime) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        MutliWord = mutliWord;
        StartTime = startTime;
        EndTime = endTime;
    }

    public PBean(int pageNo, int pageSize, String mutliWord, int Type, String startTime, String endTime) {
        // Delegates the shared fields to the five-argument constructor, then adds Type.
        this(pageNo, pageSize, mutliWord, startTime, endTime);
        this.Type = Type;
    }

    public PBean(int pageNo, int pageSize, String multiWord, String mobilePhone, String no, boolean isReceive, boolean isPost) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        // Sets MultiWord, a different field from the MutliWord set by the other constructors, so
        // here MutliWord stays null.
        MultiWord = multiWord;
        MobilePhone = mobilePhone;
        No = no;
        IsReceive = isReceive;
        IsPost = isPost;
    }

    /**
     * Sets only Id; pageNo and pageSize stay 0.
     */
    public PBean(String id) {
        this.Id = id;
    }

}
