/*
 * Parcelable record of one image: id, local and thumbnail paths, source URLs, size and modified
 * time, where "I:N" marks a field that is not set. It turns the local or thumbnail path into a
 * file URI or an existing File.
 */
package com.rentadex.lorbelia.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class ImageData implements Parcelable
{
	public long imageId;
	public String localPath = "I:N"; //原始图片的本地路径
	public String thumbPath = "I:N"; //缩略图的本地路径

	public String originUrl = "I:N"; //原始图的URL
	public String thumbUrl = "I:N";  //缩略图的URL
	
	public long fileSize;
	public long modifiedTime = 0;
	
	public static final Parcelable.Creator<ImageData> CREATOR = new ImageDataCreator();
	
	public int describeContents()
	{
		return 0;
	}
	
	/**
	 * The order of the fields here must match the order that CREATOR reads them back.
	 */
	public void writeToParcel(Parcel parcel, int flag)
	{
		parcel.writeLong(imageId);
		parcel.writeString(localPath);
		parcel.writeString(thumbPath);
		parcel.writeString(originUrl);
		parcel.writeString(thumbUrl);
		parcel.writeLong(fileSize);
		parcel.writeLong(modifiedTime);
	}
	
	public ImageData()
	{
		
	}
	
	/**
	 * imageKind 1 picks the local path and 2 the thumbnail; any other kind, or a path that is null
	 * or unset, gives null. "/a/b.jpg" becomes "file:/a/b.jpg", and "a/b.jpg" also becomes
	 * "file:/a/b.jpg".
	 */
	public String getUri(int imageKind)
	{
		String image = null;
		
		switch(imageKind)
		{
		case 1:
			image = localPath;
			break;
		case 2:
			image = thumbPath;
			break;
		}
		
		if(image == null || image.equals("I:N")) return null;
		
		if(image.startsWith("/"))
		{
			if(image.startsWith("//")) image = "file:" + image;
			else image = "file:" + image;
		}
		else
		{
			image = "file:/" + image;
		}
		
		return image;
	}
	
	/**
	 * Returns null for an unknown kind, an unset path, or a file that is not on disk.
	 */
	public File getFile(int imageKind)
	{
		File imageFile;
		
		String image = null;
		
		switch(imageKind)
		{
		case 1:
			image = localPath;
			break;
		case 2:
			image = thumbPath;
			break;
		}
		
		if(image == null || image.equals("I:N")) return null;
		
		imageFile = new File(image);
		
		if(!imageFile.exists()) return null;
		
		return imageFile;
	}
}
