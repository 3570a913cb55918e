package com.rentadex.lorbelia.gallery;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A creator is used to generate ImageData instances from a Parcel.
 */
final class ImageDataCreator implements Parcelable.Creator<ImageData> {

	/**
	 * Create a new instance of the Parcelable class, instantiating it from the
	 * given Parcel.
	 *
	 * @param parcel The Parcel to read the object's data from.
	 * @return Returns a new instance of the Parcelable class.
	 */
	@Override
	public ImageData createFromParcel(Parcel parcel) {
		return readFromParcel(parcel);
	}

	/**
	 * Create a new array of the Parcelable class.
	 */
	@Override
	public ImageData[] newArray(int size) {
		return createImageDataArray(size);
	}

	/**
	 * This will read in the ImageData instance that is stored in a Parcel.
	 *
	 * @param parcel The parcel storing the ImageData instance.
	 * @return Returns a new ImageData instance.
	 */
	public ImageData readFromParcel(Parcel parcel) {
		ImageData imageData = new ImageData();

		// Fields must be read in the same order they were written: one long, four strings, then
		// two longs.
		imageData.imageId = parcel.readLong();
		imageData.localPath = parcel.readString();
		imageData.thumbPath = parcel.readString();
		imageData.originUrl = parcel.readString();
		imageData.thumbUrl = parcel.readString();
		imageData.fileSize = parcel.readLong();
		imageData.modifiedTime = parcel.readLong();

		return imageData;
	}

	public ImageData[] createImageDataArray(int size) {
		return new ImageData[size];
	}
}
