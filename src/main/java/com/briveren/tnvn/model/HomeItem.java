/*
 * Holds one content item read from JSON by Gson and can be passed between Android components as a
 * Parcelable. Parceling writes every field in a fixed order in writeToParcel, and the Parcel
 * constructor, reached through CREATOR, reads them back in exactly that order, so both lists must
 * change together. Nearly all values, counts and flags included, are strings; only buy is a
 * boolean and travels as a single byte. The object has getters only, and toString prints every
 * field for logging.
 */
package com.briveren.tnvn.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Parcelable needs the public static CREATOR field, writeToParcel and describeContents; Android
 * finds CREATOR by name when unparceling, so it must keep that name.
 */
public class HomeItem implements Parcelable {

    /**
     * Most JSON keys here are snake_case and map onto camelCase fields, except content_desc, which
     * keeps the JSON spelling as its field name.
     */
    @SerializedName("content_id")
    @Expose
    public String contentId;
    @SerializedName("content_name")
    @Expose
    public String contentName;
    @SerializedName("content_desc")
    @Expose
    public String content_desc;
    @SerializedName("author")
    @Expose
    public String author;
    @SerializedName("author_img")
    @Expose
    public String authorImg;
    @SerializedName("cate_name")
    @Expose
    public String cateName;
    @SerializedName("cate_id")
    @Expose
    public String cateId;
    @SerializedName("like_count")
    @Expose
    public String likeCount;
    @SerializedName("cmt_count")
    @Expose
    public String cmtCount;
    @SerializedName("share_count")
    @Expose
    public String shareCount;
    @SerializedName("view_count")
    @Expose
    public String viewCount;
    @SerializedName("publish_time")
    @Expose
    public String publishTime;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("img")
    @Expose
    public String img;
    @SerializedName("open_on_superapp")
    @Expose
    public String openOnSuperapp;
    @SerializedName("share_link")
    @Expose
    public String shareLink;
    /**
     * like and dislike are separate strings from likeCount; this class sets no rule between them.
     */
    @SerializedName("like")
    @Expose
    public String like;
    @SerializedName("dislike")
    @Expose
    public String dislike;
    @SerializedName("total_ep")
    @Expose
    public String totalEp;
    @SerializedName("curr_ep")
    @Expose
    public String currEp;
    @SerializedName("age_restricted")
    @Expose
    public String ageRestricted;
    /**
     * The only non-string field; a missing key leaves it false.
     */
    @SerializedName("buy")
    @Expose
    public boolean buy;
    @SerializedName("packages")
    @Expose
    public String packages;
    @SerializedName("trailer_url")
    @Expose
    public String trailerUrl;
    @SerializedName("country")
    @Expose
    public String country;
    @SerializedName("content_duration")
    @Expose
    public String contentDuration;
    @SerializedName("sortSupperAppAll")
    @Expose
    public String sortSupperAppAll;
    @SerializedName("sortSupperAppPopular")
    @Expose
    public String sortSupperAppPopular;

    /**
     * Reads fields in the same order writeToParcel writes them: 21 strings, then one byte for buy,
     * then six more strings. Swapping two reads silently puts values in the wrong fields, and
     * adding a field on only one side shifts every value after it.
     */
    public HomeItem(Parcel in) {
        contentId = in.readString();
        contentName = in.readString();
        content_desc = in.readString();
        author = in.readString();
        authorImg = in.readString();
        cateName = in.readString();
        cateId = in.readString();
        likeCount = in.readString();
        cmtCount = in.readString();
        shareCount = in.readString();
        viewCount = in.readString();
        publishTime = in.readString();
        type = in.readString();
        img = in.readString();
        openOnSuperapp = in.readString();
        shareLink = in.readString();
        like = in.readString();
        dislike = in.readString();
        totalEp = in.readString();
        currEp = in.readString();
        ageRestricted = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        buy = in.readByte() != 0;
        packages = in.readString();
        trailerUrl = in.readString();
        country = in.readString();
        contentDuration = in.readString();
        sortSupperAppAll = in.readString();
        sortSupperAppPopular = in.readString();
    }

    /**
     * createFromParcel defers to the Parcel constructor, and newArray only allocates an array of
     * nulls of the requested size for the platform to fill.
     */
    public static final Creator<HomeItem> CREATOR = new Creator<HomeItem>() {
        @Override
        public HomeItem createFromParcel(Parcel in) {
            return new HomeItem(in);
        }

        @Override
        public HomeItem[] newArray(int size) {
            return new HomeItem[size];
        }
    };

    /**
     * Returned as the raw string; any age check is left to the caller.
     */
    public String getAgeRestricted() {
        return ageRestricted;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorImg() {
        return authorImg;
    }

    public String getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public String getCmtCount() {
        return cmtCount;
    }

    public String getContentDuration() {
        return contentDuration;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public String getContent_desc() {
        return content_desc;
    }

    public String getCountry() {
        return country;
    }

    public String getCurrEp() {
        return currEp;
    }

    public String getDislike() {
        return dislike;
    }

    public String getImg() {
        return img;
    }

    public String getLike() {
        return like;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getOpenOnSuperapp() {
        return openOnSuperapp;
    }

    public String getPackages() {
        return packages;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getShareCount() {
        return shareCount;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getSortSupperAppAll() {
        return sortSupperAppAll;
    }

    public String getSortSupperAppPopular() {
        return sortSupperAppPopular;
    }

    public String getTotalEp() {
        return totalEp;
    }

    public String getTrailerUrl() {
        return trailerUrl;
    }

    public String getType() {
        return type;
    }

    public String getViewCount() {
        return viewCount;
    }

    /**
     * Reflects the parsed or unparceled buy flag; false if neither set it.
     */
    public boolean isBuy() {
        return buy;
    }

    /**
     * Quotes each string value, so null prints as 'null' inside quotes while buy prints bare as
     * true or false.
     */
    @Override
    public String toString() {
        return "HomeItem{" +
                "contentId='" + contentId + '\'' +
                ", contentName='" + contentName + '\'' +
                ", content_desc='" + content_desc + '\'' +
                ", author='" + author + '\'' +
                ", authorImg='" + authorImg + '\'' +
                ", cateName='" + cateName + '\'' +
                ", cateId='" + cateId + '\'' +
                ", likeCount='" + likeCount + '\'' +
                ", cmtCount='" + cmtCount + '\'' +
                ", shareCount='" + shareCount + '\'' +
                ", viewCount='" + viewCount + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", type='" + type + '\'' +
                ", img='" + img + '\'' +
                ", openOnSuperapp='" + openOnSuperapp + '\'' +
                ", shareLink='" + shareLink + '\'' +
                ", like='" + like + '\'' +
                ", dislike='" + dislike + '\'' +
                ", totalEp='" + totalEp + '\'' +
                ", currEp='" + currEp + '\'' +
                ", ageRestricted='" + ageRestricted + '\'' +
                ", buy=" + buy +
                ", packages='" + packages + '\'' +
                ", trailerUrl='" + trailerUrl + '\'' +
                ", country='" + country + '\'' +
                ", contentDuration='" + contentDuration + '\'' +
                ", sortSupperAppAll='" + sortSupperAppAll + '\'' +
                ", sortSupperAppPopular='" + sortSupperAppPopular + '\'' +
                '}';
    }

    /**
     * 0 tells Android the parcel holds no file descriptors, which matches writeToParcel writing
     * only strings and a byte.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract the Parcel constructor relies on: contentId goes first
     * and sortSupperAppPopular last, with buy as the 22nd value.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Parcel writes a null string and reads it back as null, so absent JSON values survive a
        // round trip unchanged.
        parcel.writeString(contentId);
        parcel.writeString(contentName);
        parcel.writeString(content_desc);
        parcel.writeString(author);
        parcel.writeString(authorImg);
        parcel.writeString(cateName);
        parcel.writeString(cateId);
        parcel.writeString(likeCount);
        parcel.writeString(cmtCount);
        parcel.writeString(shareCount);
        parcel.writeString(viewCount);
        parcel.writeString(publishTime);
        parcel.writeString(type);
        parcel.writeString(img);
        parcel.writeString(openOnSuperapp);
        parcel.writeString(shareLink);
        parcel.writeString(like);
        parcel.writeString(dislike);
        parcel.writeString(totalEp);
        parcel.writeString(currEp);
        parcel.writeString(ageRestricted);
        // Encodes buy as one byte, 1 for true and 0 for false, matching the readByte() != 0 check
        // when reading.
        parcel.writeByte((byte) (buy ? 1 : 0));
        parcel.writeString(packages);
        parcel.writeString(trailerUrl);
        parcel.writeString(country);
        parcel.writeString(contentDuration);
        parcel.writeString(sortSupperAppAll);
        // Last write; any new field added after it needs a matching read at the end of the Parcel
        // constructor.
        parcel.writeString(sortSupperAppPopular);
    }
}
