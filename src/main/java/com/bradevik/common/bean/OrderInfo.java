/*
 * Order entry with a selection flag, order id, document id and name, cost text, int status and
 * create time, plus preview URL, int print type, extension and image URL, all in private fields.
 * Unlike the other order beans it is not Serializable.
 */
package com.bradevik.common.bean;

/** 
* @Description: 已绑定网点的订单内容
* 
*/
public class OrderInfo {

	
	/**
	 * Leaves PreViewUrl, Extension and ImageUrl null and PrintType 0.
	 */
	public OrderInfo(String id, String documentId, String documentName,
			String cost,int status, String createTime) {
		super();
		Id = id;//订单id
		DocumentId = documentId;//文档id
		DocumentName = documentName;//文档名称
		Cost = cost;//打印价格
		Status = status;//订单打印状态
		CreateTime = createTime;//订单打印时间
	}
	
	/**
	 * Sets everything except IsSelect and ImageUrl, which keep false and null.
	 */
	public OrderInfo(String id, String documentId, String documentName,
			String cost, int status, String createTime, String preViewUrl,
			int printType, String extension) {
		super();
		Id = id;
		DocumentId = documentId;
		DocumentName = documentName;
		Cost = cost;
		Status = status;
		CreateTime = createTime;
		PreViewUrl = preViewUrl;
		PrintType = printType;
		Extension = extension;
	}

	

	/**
	 * Neither constructor touches it, so every order starts unselected.
	 */
	private boolean IsSelect =false;//选中状态
	private String Id;//订单id
	private String DocumentId;//文档id
	private String DocumentName;//文档名称
	private String Cost;//打印价格
	/**
	 * An int code; no range is checked here.
	 */
	private int Status;//订单打印状态
	private String CreateTime;//订单打印时间
	
	private String PreViewUrl; //文档地址
	private int PrintType;
	private String Extension;
	
	/**
	 * The getter name doubles the is prefix because the field itself is called IsSelect.
	 */
	public boolean isIsSelect() {
		return IsSelect;
	}
	
	public void setIsSelect(boolean isSelect) {
		IsSelect = isSelect;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getDocumentId() {
		return DocumentId;
	}
	public void setDocumentId(String documentId) {
		DocumentId = documentId;
	}
	public String getDocumentName() {
		return DocumentName;
	}
	public void setDocumentName(String documentName) {
		DocumentName = documentName;
	}
	public String getCost() {
		return Cost;
	}
	public void setCost(String cost) {
		Cost = cost;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	/**
	 * Prints ImageUrl but not PreViewUrl, so a preview address never shows in this output.
	 */
	@Override
	public String toString() {
		return "OrderInfo [IsSelect=" + IsSelect + ", Id=" + Id + ", DocumentId="
				+ DocumentId + ", DocumentName=" + DocumentName + ", Cost="
				+ Cost + ", Status=" + Status + ", CreateTime=" + CreateTime
				+ ", ImageUrl=" + ImageUrl + ", PrintType=" + PrintType
				+ ", Extension=" + Extension + "]";
	}
		
	public String getPreViewUrl() {
		return PreViewUrl;
	}
	public void setPreViewUrl(String preViewUrl) {
		PreViewUrl = preViewUrl;
	}
	public int getPrintType() {
		return PrintType;
	}
	public void setPrintType(int printType) {
		PrintType = printType;
	}
	public String getExtension() {
		return Extension;
	}
	public void setExtension(String extension) {
		Extension = extension;
	}

	/**
	 * Only setImageUrl assigns it; both constructors leave it null.
	 */
	private String ImageUrl;
	public String getImageUrl() {
		return ImageUrl;
	}
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
}
