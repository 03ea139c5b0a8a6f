/*
 * Builds the body for submitting an order: a tenant id, a reservation id and a list of OrderPosts,
 * each pairing a FoodId with a Count. The list is stored and returned by reference and is null
 * until set.
 */
package com.cynonor.food.bean;

import java.util.List;

/**
 *  提交订单的实体类
 */

public class Orderpost {

    private List<OrderPosts> OrderPosts;
    private String ReservationId;
    private int TenantId;

    public List<OrderPosts> getOrderPosts() {
        return OrderPosts;
    }

    public void setOrderPosts(List<OrderPosts> OrderPosts) {
        this.OrderPosts = OrderPosts;
    }

    public String getReservationId() {
        return ReservationId;
    }

    public void setReservationId(String ReservationId) {
        this.ReservationId = ReservationId;
    }

    public int getTenantId() {
        return TenantId;
    }

    public void setTenantId(int TenantId) {
        this.TenantId = TenantId;
    }

    /**
     * One food and its quantity. Entries with the same FoodId are not merged and Count is not
     * checked, so 0 or negative values pass through unchanged.
     */
    public static class OrderPosts {

        private int Count;
        private String FoodId;

        public int getCount() {
            return Count;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }

        public String getFoodId() {
            return FoodId;
        }

        public void setFoodId(String FoodId) {
            this.FoodId = FoodId;
        }
    }
}
