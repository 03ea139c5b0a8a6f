/*
 * Pairs an image URL with a link URL; the setters and getters store and return them unchanged.
 */
package com.cynonor.food.bean;

public class AdImageView {
		private String ImageUrl;
		private String LinkUrl;
		public String getImageUrl() {
			return ImageUrl;
		}
		public String getLinkUrl() {
			return LinkUrl;
		}
		public void setImageUrl(String imageUrl) {
			ImageUrl = imageUrl;
		}
		public void setLinkUrl(String linkUrl) {
			LinkUrl = linkUrl;
		}
}
