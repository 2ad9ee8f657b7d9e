/*
 * Holds one organisational unit as a mutable bean. It carries the unit's identifiers and parent
 * links, coded classification fields, names and approval document numbers, plus fields used only
 * for queries, tree display and edit permission. Each coded field (b0117, b0124, b0131, b0127,
 * b0194 and b0157b) has a Text getter that resolves a display label through DictUtils on every
 * call from the current code, so the label follows any later change to that code. Setters marked
 * with XmlAttribute let JAXB fill a unit from XML attributes, and B01s wraps a list of these
 * units.
 */
package com.telvirel.cadresystem.business.department.domain.model;

import com.telvirel.cadresystem.framework.core.persistence.DataEntity;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;

import javax.xml.bind.annotation.XmlAttribute;

public class B01 extends DataEntity<B01> {
	private static final long serialVersionUID = 1L;
	private String id; // 主键
	private String pid; // 父级id
	private String b0111; // 单位编码
	private String b0114; // 上级编码
	private String b0101; // 单位名称
	private String b0104; // 单位简称
	private String b0104a; // 单位简称
	private String b0117; // 机构类别 "ZB01"
	private String b0124; // 机构行政级别 "ZB87"
	private String b0131; // 行政层级代码 "ZB04"
	private String b0127; // 机构等级 "ZB03"
	private String b0121; // 机构设置依据
	private String b0194; // 所属领域
	private String remark; // 机构编制职能
	private String b0404; // 政府非政府机关机构编制批复文号
	private String b0401; // 事业单位机构编制批复文号
	private String b0157b; // 事业单位性质

	// 以下关联业务字段
	private String lowerLevelOfficeIds; // 以逗号结尾：下属部门id列表
	private String b0101en; // 单位(英文)名称
	private String b0104en; // 单位英文简称
	private String orderBy;
	private String innerOrderBy;
	private String searchInput; // B01 search
	/**
	 * Like the other five Text fields below, this is written only by its setter; the matching
	 * getter derives its value from the code field instead of reading it.
	 */
	private String b0194Text;
	private String b0117Text;
	private String b0124Text;
	private String b0127Text;
	private String b0131Text;
	private String b0157bText;
	private String roleId;
	/**
	 * This is a String here, while Department4IviewTree holds editFlag as an int, so copying
	 * between the two needs a conversion.
	 */
	private String editFlag; // 1可以编辑 0不可以编辑
	private String name; // lookup acting node:单位(机构、部门)名称
	private String nameJp; // lookup acting node:单位(机构、部门)名称（日文）
	private String enname; // lookup acting node:单位(机构、部门)英文名称
	private String ennameJp; // lookup acting node:单位(机构、部门)英文名称（日文）

	private String icon;//控制树节点图片显示

	private  String key;
	private  String order;

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getEditFlag() {
		return editFlag;
	}

	public void setEditFlag(String editFlag) {
		this.editFlag = editFlag;
	}

	public String getNameJp() {
		return nameJp;
	}

	public void setNameJp(String nameJp) {
		this.nameJp = nameJp;
	}

	public String getEnnameJp() {
		return ennameJp;
	}

	public void setEnnameJp(String ennameJp) {
		this.ennameJp = ennameJp;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEnname() {
		return enname;
	}

	public void setEnname(String enname) {
		this.enname = enname;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public String getInnerOrderBy() {
		return innerOrderBy;
	}

	public void setInnerOrderBy(String innerOrderBy) {
		this.innerOrderBy = innerOrderBy;
	}

	public String getLowerLevelOfficeIds() {
		return lowerLevelOfficeIds;
	}

	public void setLowerLevelOfficeIds(String lowerLevelOfficeIds) {
		this.lowerLevelOfficeIds = lowerLevelOfficeIds;
	}

	/**
	 * Overrides the inherited accessors so getId and setId read and write the id field declared in
	 * this class.
	 */
	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public String getB0114() {
		return b0114;
	}

	/**
	 * XmlAttribute on the setter binds this property to an XML attribute named B0114. The same
	 * mapping exists for B0111, B0101, B0104, B0117, B0124, B0131, B0127, B0121 and B0194. b0104a,
	 * remark, b0404, b0401 and b0157b carry no such attribute mapping.
	 */
	@XmlAttribute(name = "B0114")
	public void setB0114(String b0114) {
		this.b0114 = b0114;
	}

	public String getB0111() {
		return b0111;
	}

	@XmlAttribute(name = "B0111")
	public void setB0111(String b0111) {
		this.b0111 = b0111;
	}

	public String getB0101() {
		return b0101;
	}

	@XmlAttribute(name = "B0101")
	public void setB0101(String b0101) {
		this.b0101 = b0101;
	}

	public String getB0104() {
		return b0104;
	}

	@XmlAttribute(name = "B0104")
	public void setB0104(String b0104) {
		this.b0104 = b0104;
	}

	public String getB0104a() {
		return b0104a;
	}

	public void setB0104a(String b0104a) {
		this.b0104a = b0104a;
	}

	public String getB0117() {
		return b0117;
	}

	@XmlAttribute(name = "B0117")
	public void setB0117(String b0117) {
		this.b0117 = b0117;
	}

	public String getB0124() {
		return b0124;
	}

	@XmlAttribute(name = "B0124")
	public void setB0124(String b0124) {
		this.b0124 = b0124;
	}

	public String getB0131() {
		return b0131;
	}

	@XmlAttribute(name = "B0131")
	public void setB0131(String b0131) {
		this.b0131 = b0131;
	}

	public String getB0127() {
		return b0127;
	}

	@XmlAttribute(name = "B0127")
	public void setB0127(String b0127) {
		this.b0127 = b0127;
	}

	public String getB0121() {
		return b0121;
	}

	@XmlAttribute(name = "B0121")
	public void setB0121(String b0121) {
		this.b0121 = b0121;
	}

	public String getB0194() {
		return b0194;
	}

	@XmlAttribute(name = "B0194")
	public void setB0194(String b0194) {
		this.b0194 = b0194;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getB0404() {
		return b0404;
	}

	public void setB0404(String b0404) {
		this.b0404 = b0404;
	}

	public String getB0401() {
		return b0401;
	}

	public void setB0401(String b0401) {
		this.b0401 = b0401;
	}

	public String getB0157b() {
		return b0157b;
	}

	public void setB0157b(String b0157b) {
		this.b0157b = b0157b;
	}

	/**
	 * Resolves the label for the current b0117 code against dictionary type ZB01 each time it is
	 * called. A setB0117 call is therefore reflected at once, with no cached label to refresh.
	 */
	public String getB0117Text() {
		return DictUtils.getDictChname(b0117, "ZB01", "");
	}

	/**
	 * Only stores the argument; getB0117Text never returns it, so a label set here is not what
	 * callers read back.
	 */
	public void setB0117Text(String b0117Text) {
		this.b0117Text = b0117Text;
	}

	public String getB0124Text() {
		return DictUtils.getDictChname(b0124, "ZB87", "");
	}

	public void setB0124Text(String b0124Text) {
		this.b0124Text = b0124Text;
	}

	public String getB0131Text() {
		return DictUtils.getDictChname(b0131, "ZB04", "");
	}

	public void setB0131Text(String b0131Text) {
		this.b0131Text = b0131Text;
	}

	public String getB0127Text() {
		return DictUtils.getDictChname(b0127, "ZB03", "");
	}

	public void setB0127Text(String b0127Text) {
		this.b0127Text = b0127Text;
	}

	/**
	 * Uses the dictionary type B0194, which matches the field's own name, unlike the ZB-prefixed
	 * types used by the other coded fields.
	 */
	public String getB0194Text() {
		return DictUtils.getDictChname(b0194, "B0194", "");
	}

	public void setB0194Text(String b0194Text) {
		this.b0194Text = b0194Text;
	}

	public String getB0157bText() {
		// Resolves b0157b against dictionary type sys_belong_manager, so its codes belong to that
		// type rather than to a ZB type.
		return DictUtils.getDictChname(b0157b, "sys_belong_manager", "");
	}

	public void setB0157bText(String b0157bText) {
		this.b0157bText = b0157bText;
	}

	public String getB0101en() {
		return b0101en;
	}

	public void setB0101en(String b0101en) {
		this.b0101en = b0101en;
	}

	public String getB0104en() {
		return b0104en;
	}

	public void setB0104en(String b0104en) {
		this.b0104en = b0104en;
	}

	public String getSearchInput() {
		return searchInput;
	}

	public void setSearchInput(String searchInput) {
		this.searchInput = searchInput;
	}

	/**
	 * Parent id of the unit; together with b0114 it links units into a hierarchy that tree nodes
	 * and lowerLevelOfficeIds are built from.
	 */
	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

}
