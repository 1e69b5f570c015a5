/*
 * Groups several raw, untyped lists about one house under an id. The getters and setters store and
 * return the list references unchanged, so the caller and this object share the same lists. Each
 * list stays null until its setter runs.
 */
package com.mellerel.bus.model;

import com.base.lib.model.ListItem;
import java.util.List;

public class HouseCollection implements ListItem {
	private long     id;
	/**
	 * Raw List, so no element type is enforced when a list is set or read.
	 */
	private List favorites;
	private List followers;
	private List likes;
	private List comments;
	private List photos;
	private List viewers;
	private List visits;
	private List bookings;
	private List tags;

	public List getFavorites() {
		return favorites;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setFavorites(List favorites) {
		this.favorites = favorites;
	}

	@Override
	public long getId() {
		return id;
	}

	public void setVisits(List visits) {
		this.visits = visits;
	}

	@Override
	public String getText() {
		// There is no text field to return, so getText gives null for every instance.
		return null;
	}

	public void setPhotos(List photos) {
		this.photos = photos;
	}

	public List getVisits() {
		return visits;
	}

	public void setComments(List comments) {
		this.comments = comments;
	}

	public List getPhotos() {
		return photos;
	}

	public void setLikes(List likes) {
		this.likes = likes;
	}

	public List getComments() {
		return comments;
	}

	public void setBookings(List bookings) {
		this.bookings = bookings;
	}

	public List getLikes() {
		return likes;
	}

	public void setFollowers(List followers) {
		this.followers = followers;
	}

	public List getBookings() {
		return bookings;
	}

	public void setViewers(List viewers) {
		this.viewers = viewers;
	}

	public List getFollowers() {
		return followers;
	}

	public void setTags(List tags) {
		this.tags = tags;
	}

	public List getViewers() {
		return viewers;
	}

	public List getTags() {
		return tags;
	}
}
