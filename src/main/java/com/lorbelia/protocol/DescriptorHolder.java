/*
 * Builds a protobuf file descriptor at class-load time from serialized descriptor parts plus one
 * dependency. It then derives a Descriptor and a reflection FieldAccessorTable for each of 39
 * top-level message types, indexes 0 through 38. All of this runs in static initializers, which
 * Java executes in textual order, so the first static block must publish the descriptor through
 * the assigner before any field initializer calls getDescriptor(). The descriptor/table pairs
 * share nothing but the file descriptor, and getDescriptor() is the only method, returning
 * whatever the assigner stored.
 */
package com.lorbelia.protocol;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

/**
 * Holds no instance state; every member is static, so all the work happens once, during class
 * initialization, triggered by the first access such as a getDescriptor() call.
 */
public final class DescriptorHolder {
	
	/**
	 * Stays null until the assigner callback runs inside the static block below; it is
	 * package-private and non-final so that the callback, a separate class in this package, can
	 * write it.
	 */
	static Descriptors.FileDescriptor fileDescriptor;
	// Builds the file descriptor; the assigner stores the result in fileDescriptor.
	static {
		// Parts of the serialized descriptor; the protobuf library joins them in array order and
		// parses the result as one file, so the order of the parts matters as much as their
		// content.
		String[] descriptorNames =new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
		// The library hands the finished FileDescriptor to this callback once parsing and
		// cross-linking succeed.
		DescriptorHolderAssigner assigner = new DescriptorHolderAssigner();
		// The dependency array supplies CommonDataProto's descriptor, against which the library
		// resolves types this file uses from that other file; calling its getDescriptor() here
		// also initializes that class first, so its descriptor exists before this one is linked.
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorNames, new Descriptors.FileDescriptor[]{CommonDataProto.getDescriptor()}, assigner);
	}
	
	/**
	 * Takes message type 0 in declaration order. If this initializer ran before the static block
	 * above, getDescriptor() would return null and this line would throw NullPointerException; an
	 * index beyond the number of message types throws IndexOutOfBoundsException. Either way class
	 * initialization fails with ExceptionInInitializerError.
	 */
	private static final Descriptors.Descriptor appInfoDescriptor = getDescriptor().getMessageTypes().get(0);
	/**
	 * This constructor only records the descriptor and the CamelCase names; binding to generated
	 * methods happens later, when the library's ensureFieldAccessorsInitialized is called with the
	 * message and builder classes. Entry i names field i, so SoftName at position 0 is looked up
	 * as getSoftName, setSoftName and the related accessors of the first field.
	 */
	private static GeneratedMessage.FieldAccessorTable appInfoAccessors = new GeneratedMessage.FieldAccessorTable(appInfoDescriptor, new String[]{"SoftName", "Version", "BuildNo", "VersionName", "Platform", "OSversion", "Width", "Height", "Size", "DeviceName", "Channel"});
	
	private static final Descriptors.Descriptor bannerDescriptor = getDescriptor().getMessageTypes().get(1);
	/**
	 * Same pattern for message type 1: the eleven names are read by position, one per field of
	 * that descriptor, so the tables below depend on position, not on matching field names.
	 */
	private static GeneratedMessage.FieldAccessorTable bannerAccessors = new GeneratedMessage.FieldAccessorTable(bannerDescriptor, new String[]{"", "Title", "Picurl", "Jumptourl", "Type", "PosIndex", "StartTime", "EndTime", "Channelid", "OnlyOneTime", "UpdateTime"});
	
	private static final Descriptors.Descriptor feedDescriptor = getDescriptor().getMessageTypes().get(2);
	private static GeneratedMessage.FieldAccessorTable feedAccessors = new GeneratedMessage.FieldAccessorTable(feedDescriptor, new String[]{"FeedId", "UserId", "Content", "Imgs", "Status", "Longitude", "Latitude", "City", "Address", "ReplyCount", "PraiseCount", "CreateTime", "Audio", "Video", "ImgModels", "Visable"});
	
	private static final Descriptors.Descriptor feedReplyDescriptor = getDescriptor().getMessageTypes().get(3);
	private static GeneratedMessage.FieldAccessorTable feedReplyAccessors = new GeneratedMessage.FieldAccessorTable(feedReplyDescriptor, new String[]{"ReplyId", "FeedId", "UserId", "", "Text", "CreateTime"});
	
	private static final Descriptors.Descriptor beauticianDescriptor = getDescriptor().getMessageTypes().get(4);
	/**
	 * Twenty-six names for message type 4; VacationDay at position 25 is bound to the 26th field
	 * of that message.
	 */
	private static GeneratedMessage.FieldAccessorTable beauticianAccessors = new GeneratedMessage.FieldAccessorTable(beauticianDescriptor, new String[]{"BeauticianId", "UserId", "RealName", "UserName", "Phone", "", "Level", "Star", "Province", "City", "District", "Building", "ServiceArea", "ServiceType", "Memo", "Status", "GpsType", "Lng", "Lat", "CreateTime", "WorkType", "JoinTime", "AdCode", "AddrDetail", "BeauticianNo", "VacationDay"});
	
	private static final Descriptors.Descriptor addressDescriptor = getDescriptor().getMessageTypes().get(5);
	private static GeneratedMessage.FieldAccessorTable addressAccessors = new GeneratedMessage.FieldAccessorTable(addressDescriptor, new String[]{"AddrId", "UserId", "Province", "City", "District", "AddrStr", "Phone", "Contacts", "CreateTime"});
	
	private static final Descriptors.Descriptor orderDescriptor = getDescriptor().getMessageTypes().get(6);
	/**
	 * Thirty-four names for message type 6. Realfee sits at position 22 and so belongs to the 23rd
	 * field; adding or removing a field in the schema without updating this list would shift every
	 * later accessor onto a different field.
	 */
	private static GeneratedMessage.FieldAccessorTable orderAccessors = new GeneratedMessage.FieldAccessorTable(orderDescriptor, new String[]{"OrderId", "UserId", "BeauticianId", "", "", "BreedId", "Province", "City", "District", "AddrStr", "Phone", "Contacts", "StartTime", "EndTime", "Memo", "OrderMemo", "BackMemo", "PayType", "CouponCode", "OriginalFee", "Rebate", "", "Realfee", "PayOrderId", "PayTime", "Paystatus", "Star", "StarTime", "OrderChannelId", "ChannelOrderId", "", "Status", "CreateTime", "OperMemo"});
	
	private static final Descriptors.Descriptor serviceScheduleDescriptor = getDescriptor().getMessageTypes().get(7);
	/**
	 * The smallest table here, with two names for the two field positions of message type 7.
	 */
	private static GeneratedMessage.FieldAccessorTable serviceScheduleAccessors = new GeneratedMessage.FieldAccessorTable(serviceScheduleDescriptor, new String[]{"ServiceDate", "ServiceStatus"});
	
	private static final Descriptors.Descriptor userLocationDescriptor = getDescriptor().getMessageTypes().get(8);
	private static GeneratedMessage.FieldAccessorTable userLocationAccessors = new GeneratedMessage.FieldAccessorTable(userLocationDescriptor, new String[]{"UserId", "Lng", "Lat", "CreateTime"});
	
	private static final Descriptors.Descriptor categoryDescriptor = getDescriptor().getMessageTypes().get(9);
	/**
	 * Index 9 pairs with five names covering field positions 0 through 4.
	 */
	private static GeneratedMessage.FieldAccessorTable categoryAccessors = new GeneratedMessage.FieldAccessorTable(categoryDescriptor, new String[]{"CategoryId", "CategoryName", "", "CreateTime", "Editor"});
	
	private static final Descriptors.Descriptor breedDescriptor = getDescriptor().getMessageTypes().get(10);
	private static GeneratedMessage.FieldAccessorTable breedAccessors = new GeneratedMessage.FieldAccessorTable(breedDescriptor, new String[]{"BreedId", "", "CategoryId", "BreedName", "FirstChar", "CreateTime", "Editor", "Status"});
	
	private static final Descriptors.Descriptor breedServiceDescriptor = getDescriptor().getMessageTypes().get(11);
	private static GeneratedMessage.FieldAccessorTable breedServiceAccessors = new GeneratedMessage.FieldAccessorTable(breedServiceDescriptor, new String[]{"", "", "", "CategoryId", "BreedId", "ServiceType", "ServiceTime", "Price", "FirstChar", "Status", "CreateTime", "Editor"});
	
	private static final Descriptors.Descriptor groupDescriptor = getDescriptor().getMessageTypes().get(12);
	private static GeneratedMessage.FieldAccessorTable groupAccessors = new GeneratedMessage.FieldAccessorTable(groupDescriptor, new String[]{"GroupId", "GroupName", "CreateTime", "Editor"});
	
	private static final Descriptors.Descriptor groupMemberDescriptor = getDescriptor().getMessageTypes().get(13);
	private static GeneratedMessage.FieldAccessorTable groupMemberAccessors = new GeneratedMessage.FieldAccessorTable(groupMemberDescriptor, new String[]{"", "GroupId", "CreateTime", "Editor"});
	
	private static final Descriptors.Descriptor couponDescriptor = getDescriptor().getMessageTypes().get(14);
	/**
	 * CouponCode also appears in the tables for indexes 16 and 17; each table resolves names only
	 * within its own message, so a shared name links nothing across types.
	 */
	private static GeneratedMessage.FieldAccessorTable couponAccessors = new GeneratedMessage.FieldAccessorTable(couponDescriptor, new String[]{"CouponCode", "CouponType", "CouponFee", "CouponName", "CouponDesc", "CouponImg", "StartTime", "EndTime", "CreateTime", "TimeType", "Editor", "ScopeIds"});
	
	private static final Descriptors.Descriptor couponPackageDescriptor = getDescriptor().getMessageTypes().get(15);
	private static GeneratedMessage.FieldAccessorTable couponPackageAccessors = new GeneratedMessage.FieldAccessorTable(couponPackageDescriptor, new String[]{"PackageId", "PackageName", "CreateTime", "Editor"});
	
	private static final Descriptors.Descriptor packageCodeDescriptor = getDescriptor().getMessageTypes().get(16);
	private static GeneratedMessage.FieldAccessorTable packageCodeAccessors = new GeneratedMessage.FieldAccessorTable(packageCodeDescriptor, new String[]{"PackageId", "CouponCode", "CodeNum", "CreateTime", "Editor"});
	
	private static final Descriptors.Descriptor userCouponDescriptor = getDescriptor().getMessageTypes().get(17);
	/**
	 * Message type 17 gets thirteen names, one more than type 14 above, and the two tables are
	 * built independently from their own descriptors.
	 */
	private static GeneratedMessage.FieldAccessorTable userCouponAccessors = new GeneratedMessage.FieldAccessorTable(userCouponDescriptor, new String[]{"CouponCode", "UserId", "CouponType", "CouponFee", "CouponName", "CouponDesc", "CouponImg", "StartTime", "EndTime", "CreateTime", "Editor", "Stauts", "ScopeIds"});
	
	private static final Descriptors.Descriptor couponScopeDescriptor = getDescriptor().getMessageTypes().get(18);
	private static GeneratedMessage.FieldAccessorTable couponScopeAccessors = new GeneratedMessage.FieldAccessorTable(couponScopeDescriptor, new String[]{"ScopeId", "ScopeName", "ServiceType", "", "CategoryId", "BreedId", "", "GroupId", "", "CreateTime", "Editor"});

	private static final Descriptors.Descriptor couponCodeDescriptor = getDescriptor().getMessageTypes().get(19);
	/**
	 * Fourteen names for index 19; OnlyOneTime at position 13 maps to the last of them.
	 */
	private static GeneratedMessage.FieldAccessorTable couponCodeAccessors = new GeneratedMessage.FieldAccessorTable(couponCodeDescriptor, new String[]{"Code", "CodeId", "CodeType", "GroupId", "Status", "CreateTime", "PublishTime", "UseTime", "StartTime", "EndTime", "UserId", "PackageId", "TempleCodes", "OnlyOneTime"});

	private static final Descriptors.Descriptor hbCodeDescriptor = getDescriptor().getMessageTypes().get(20);
	private static GeneratedMessage.FieldAccessorTable hbCodeAccessors = new GeneratedMessage.FieldAccessorTable(hbCodeDescriptor, new String[]{"Hbcode", "OrderId", "UserId", "", "PackageId", "TempleCode", "CreateTime", "PublishTime"});

	private static final Descriptors.Descriptor imageDescriptor = getDescriptor().getMessageTypes().get(21);
	private static GeneratedMessage.FieldAccessorTable imageAccessors = new GeneratedMessage.FieldAccessorTable(imageDescriptor, new String[]{"ImageId", "Type", "Suffix", "Width", "Height", "Bgcolor", "Longitude", "Latitude", "CenterX", "CenterY", "CreateTime"});
	
	private static final Descriptors.Descriptor channelDescriptor = getDescriptor().getMessageTypes().get(22);
	private static GeneratedMessage.FieldAccessorTable channelAccessors = new GeneratedMessage.FieldAccessorTable(channelDescriptor, new String[]{"ChannelId", "ChannelName", "QrcodeTicket", "AutoReply", "CreateTime", "Editor"});
	
	private static final Descriptors.Descriptor commandDescriptor = getDescriptor().getMessageTypes().get(23);
	private static GeneratedMessage.FieldAccessorTable commandAccessors = new GeneratedMessage.FieldAccessorTable(commandDescriptor, new String[]{"CmdId", "Keyword", "Msg", "CreateTime", "Editor"});
	
	private static final Descriptors.Descriptor menuDescriptor = getDescriptor().getMessageTypes().get(24);
	/**
	 * Ten names for message type 24; SubMenus at position 9 is bound like any other name, through
	 * accessors the library derives from it.
	 */
	private static GeneratedMessage.FieldAccessorTable menuAccessors = new GeneratedMessage.FieldAccessorTable(menuDescriptor, new String[]{"MenuId", "ParentId", "MenuName", "MenuType", "MenuKey", "MenuUrl", "MenuMsg", "CreateTime", "Editor", "SubMenus"});
	
	private static final Descriptors.Descriptor thirdPartyAccountDescriptor = getDescriptor().getMessageTypes().get(25);
	private static GeneratedMessage.FieldAccessorTable thirdPartyAccountAccessors = new GeneratedMessage.FieldAccessorTable(thirdPartyAccountDescriptor, new String[]{"OpenId", "Unionid", "UserId", "ActType", "ChannelId", "CreateTime"});
	
	private static final Descriptors.Descriptor userDescriptor = getDescriptor().getMessageTypes().get(26);
	/**
	 * Twenty-four names for index 26; QrCode at position 23 covers the last field.
	 */
	private static GeneratedMessage.FieldAccessorTable userAccessors = new GeneratedMessage.FieldAccessorTable(userDescriptor, new String[]{"UserId", "Phone", "NickName", "HeadImg", "ImgModel", "", "Signature", "FeedsCount", "Visable", "Channelid", "Role", "CityId", "LastTime", "Pets", "Follows", "Followers", "LastWalkDogTime", "FollowerCount", "FollowCount", "LocationId", "CreateTime", "UpdateTime", "RongCloudToken", "QrCode"});

	private static final Descriptors.Descriptor feedbackDescriptor = getDescriptor().getMessageTypes().get(27);
	private static GeneratedMessage.FieldAccessorTable feedbackAccessors = new GeneratedMessage.FieldAccessorTable(feedbackDescriptor, new String[]{"FeedbackId", "UserId", "Guid", "Content", "CreateTime", "Status"});

	private static final Descriptors.Descriptor locationScanDescriptor = getDescriptor().getMessageTypes().get(28);
	/**
	 * Index 28 with eight names; Lat and Lng at positions 2 and 3 map to the third and fourth
	 * fields.
	 */
	private static GeneratedMessage.FieldAccessorTable locationScanAccessors = new GeneratedMessage.FieldAccessorTable(locationScanDescriptor, new String[]{"", "", "Lat", "Lng", "LocationId", "Address", "ScanType", "CreateTime"});

	private static final Descriptors.Descriptor homeSectionDescriptor = getDescriptor().getMessageTypes().get(29);
	private static GeneratedMessage.FieldAccessorTable homeSectionAccessors = new GeneratedMessage.FieldAccessorTable(homeSectionDescriptor, new String[]{"", "Name", "Intro", "Img", "Sequence", "CreateTime", "Visable", "Jumpto", "FontColor", ""});

	private static final Descriptors.Descriptor homeItemDescriptor = getDescriptor().getMessageTypes().get(30);
	private static GeneratedMessage.FieldAccessorTable homeItemAccessors = new GeneratedMessage.FieldAccessorTable(homeItemDescriptor, new String[]{"", "", "", "", ""});

	private static final Descriptors.Descriptor cateImageDescriptor = getDescriptor().getMessageTypes().get(31);
	private static GeneratedMessage.FieldAccessorTable cateImageAccessors = new GeneratedMessage.FieldAccessorTable(cateImageDescriptor, new String[]{"", "CateId", "ImgUrl"});

	private static final Descriptors.Descriptor dailyStatsDescriptor = getDescriptor().getMessageTypes().get(32);
	/**
	 * Three names for index 32, covering field positions 0 to 2.
	 */
	private static GeneratedMessage.FieldAccessorTable dailyStatsAccessors = new GeneratedMessage.FieldAccessorTable(dailyStatsDescriptor, new String[]{"Date", "UserNum", "Num"});

	private static final Descriptors.Descriptor subjectFeedDescriptor = getDescriptor().getMessageTypes().get(33);
	private static GeneratedMessage.FieldAccessorTable subjectFeedAccessors = new GeneratedMessage.FieldAccessorTable(subjectFeedDescriptor, new String[]{"SubjectName", "FeedId", "UserId", "PraiseCount"});

	private static final Descriptors.Descriptor dailyReportDescriptor = getDescriptor().getMessageTypes().get(34);
	/**
	 * Seven names for index 34; the first, Date, maps to field 0.
	 */
	private static GeneratedMessage.FieldAccessorTable dailyReportAccessors = new GeneratedMessage.FieldAccessorTable(dailyReportDescriptor, new String[]{"Date", "FeedNum", "FeedUserNum", "PraiseNum", "PraiseUserNum", "ReplyNum", "ReplyUserNum"});

	private static final Descriptors.Descriptor userStatsDescriptor = getDescriptor().getMessageTypes().get(35);
	private static GeneratedMessage.FieldAccessorTable userStatsAccessors = new GeneratedMessage.FieldAccessorTable(userStatsDescriptor, new String[]{"UserCount", "UserHasPet", "PetCount", "UserAdd"});

	private static final Descriptors.Descriptor subjectReportDescriptor = getDescriptor().getMessageTypes().get(36);
	/**
	 * Nine names for index 36, read by position like every other table here.
	 */
	private static GeneratedMessage.FieldAccessorTable subjectReportAccessors = new GeneratedMessage.FieldAccessorTable(subjectReportDescriptor, new String[]{"SubjectName", "FeedNum", "FeedUserNum", "PraiseNum", "PriaseUserNum", "ReplyNum", "ReplyUserNum", "ReReplyNum", "ReReplyUserNum"});

	private static final Descriptors.Descriptor reportDescriptor = getDescriptor().getMessageTypes().get(37);
	private static GeneratedMessage.FieldAccessorTable reportAccessors = new GeneratedMessage.FieldAccessorTable(reportDescriptor, new String[]{"FeedId", "ReportUserId", "Reason", "CreateTime", "Status"});

	private static final Descriptors.Descriptor activityDescriptor = getDescriptor().getMessageTypes().get(38);
	/**
	 * Index 38 is the highest used. Because every index is fixed in code, reordering message types
	 * in the schema would pair these tables with different messages, and a file with fewer than 39
	 * types would fail at the get call.
	 */
	private static GeneratedMessage.FieldAccessorTable activityAccessors = new GeneratedMessage.FieldAccessorTable(activityDescriptor, new String[]{"Title", "Intro", "Img", "Url", "Pos", "ActType", "BtnText", "CreateTime", "SubType"});

	static {
		// Runs after every table above is built; the returned value is discarded, so the call only
		// touches CommonDataProto, whose class initialization Java triggers on the first static
		// method call if the static block above had not already done so.
		CommonDataProto.getDescriptor();
	}

	/**
	 * Builds nothing and returns the stored field; once class initialization completes it holds
	 * the value the assigner saved, and every descriptor field above was taken from it through
	 * getMessageTypes().
	 */
	public static Descriptors.FileDescriptor getDescriptor() {
		return fileDescriptor;
	}
}
