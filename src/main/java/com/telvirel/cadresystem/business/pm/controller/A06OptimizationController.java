/*
 * Serves the HTTP endpoints for one person's A06 records, which are keyed by A0184. The table
 * endpoint joins the A0602 values of that person's records into an A0196 summary through getA0196
 * and returns it together with the matching A01 record. Save and delete write through a06Service
 * and then queue a QUERYCOUNT task for the person on the shared commitContainer. Every ReturnMsg
 * endpoint catches exceptions, logs them and returns consFail with the exception message. The
 * deprecated move reorders records, rebuilds the summary, writes it to A01 through updateA01Table
 * and returns a view name.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A06;
import com.telvirel.cadresystem.business.pm.service.A01Service;
import com.telvirel.cadresystem.business.pm.service.A06Service;
import com.telvirel.cadresystem.business.sysThread.pojo.MSG_TYPE;
import com.telvirel.cadresystem.business.sysThread.service.AsynchronousTaskUtils;
import com.telvirel.cadresystem.business.sysThread.service.AutoCommitContainer;
import com.telvirel.cadresystem.framework.core.annotation.GbsLogInfo;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.annotation.SyncQueryCount;
import com.telvirel.cadresystem.framework.core.utils.ReturnMsg;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;
import com.telvirel.cadresystem.framework.core.web.page.PageParam;
import com.telvirel.cadresystem.framework.core.web.page.PageResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

/**
 * 专业技术任职资格信息Controller
 *
 */
@Controller
@RequestMapping(value = "${cadre.config.common.adminPath}/cardre/person/a06/optimization")
public class A06OptimizationController extends BaseController
{
	/**
	 * Handles the A06 lookups, page and list queries, saves, deletes, sort updates and the A01
	 * summary update.
	 */
	@Autowired
	private A06Service a06Service;

	/**
	 * Only get is called on it, to read the A01 record that matches an A0184.
	 */
	@Autowired
	private A01Service a01Service;
    /**
     * Passed to AsynchronousTaskUtils after each save or delete so that a QUERYCOUNT task is
     * queued for the affected A0184.
     */
    @Autowired
    private AutoCommitContainer commitContainer;
	/**
	 * 加载列表数据
	 * @param a06
	 * @param a0184
	 * @param model
	 * @return
	 */
	@RequestMapping(value = "table")
	@ResponseBody
	@SupportApi
	public ReturnMsg table(A06 a06,String a0184,String a01Id,String approval,Model model){
		// The reply carries "a06" (with A0196 filled in), "a01" (null when no A01 matches) and
		// "approval" exactly as received, even when it is null.
		Map map=new HashMap<>();
		try {
			// A0184 has to be set before getA0196, because a blank value makes getA0196 return a
			// new empty A06, which then replaces the bound object and drops its other fields.
			a06.setA0184(a0184);
			a06=getA0196(a06);
			map.put("a06", a06);
			A01 a01 = new A01();
			a01.setA0184(a0184);
			A01 a011= a01Service.get(a01);
			map.put("a01", a011);
			map.put("approval", approval);
			return ReturnMsg.consSuccess(map);
		}catch (Exception e){
			e.printStackTrace();
			logger.error(e.getMessage(),e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	/**
	 * 将各条记录的A0602以“/”拼接后写入A0196
	 * @param a06
	 * @return
	 */
	public A06 getA0196(A06 a06){
		// A null or blank A0184 returns before findList, so the list query is never run without a
		// person number.
		if(null==a06||StringUtils.isBlank(a06.getA0184())){
			return new A06();
		}
		// The bound a06 is the query object, and the joined text follows the order of the list
		// that findList returns.
		List<A06> list = a06Service.findList(a06);
		StringBuilder stringBuilder=new StringBuilder();
        // Blank A0602 values are skipped, and each kept value is followed by "/": values "A", "",
        // "B" give "A/B/", and an empty list gives "".
        for(A06 a066:list){
			String a0602 = a066.getA0602();
			if(StringUtils.isBlank(a0602)){
				continue;
			}
			stringBuilder.append(a0602);
			stringBuilder.append("/");
		}
		// The same a06 instance is changed in place and returned.
		a06.setA0196(stringBuilder.toString());
		return a06;
	}

	/***
	 * 获得表单数据
	 * @param a0184
	 * @param id
	 * @param model
	 * @return
	 */
	@RequestMapping(value = "form")
	@ResponseBody
	@SupportApi
	public ReturnMsg form(String a0184,String id,String listBtnType,Model model)
	{
		// a06 holds only A0184 and id, and serves as the lookup criteria.
		A06 a06 = new A06();
		try {
			a06.setA0184(a0184);
			a06.setId(id);
			A06 entity = a06Service.get(a06);
			// When nothing matches, the lookup object is returned, so the client gets an empty
			// form that already holds the person number and id.
			if (entity == null)
			{
				entity = a06;
			}
			return ReturnMsg.consSuccess(entity);
		}catch (Exception e){
			e.printStackTrace();
			logger.error(e.getMessage(),e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	/**
	 * 添加数据
	 * @param a0184
	 * @param model
	 * @return
	 */
	@RequestMapping(value = "add")
	@ResponseBody
	@SupportApi
	public ReturnMsg add(String a0184, Model model){
		// Builds an unsaved A06 that holds only A0184; nothing is written.
		A06 a06 = null;
		try {
			a06 = new A06();
			a06.setA0184(a0184);
		}catch (Exception e){
			e.printStackTrace();
			logger.error(e.getMessage(),e);
			return ReturnMsg.consFail(e.getMessage());
		}
		return ReturnMsg.consSuccess(a06);

	}

	@RequestMapping(value = "save")
	@ResponseBody
	@SupportApi
	@SyncQueryCount
	@GbsLogInfo(logType = "opt", biz = "gbs", personType = "user", module = "任免审批表", content = "专业技术任职资格信息", flag = "A06_insert_update")
	public ReturnMsg save(A06 a06, String a0184, Model model)
	{
		try {
			// SortNo defaults to "0" only for a new record, one with no id; an update with a blank
			// SortNo is passed on unchanged.
			if(StringUtils.isBlank(a06.getSortNo())&&StringUtils.isBlank(a06.getId())){
				a06.setSortNo("0");
			}
			// A blank A0681 is filled with the SYS_SF1 dictionary value.
			if(StringUtils.isBlank(a06.getA0681())){
                a06.setA0681(DictEnum.SYS_SFEnum.SYS_SF1.toString());
			}
			// The QUERYCOUNT task is queued only after saveAndSync returns; if it throws, the
			// catch skips the queueing and returns a failure.
			a06Service.saveAndSync(a06);
            // Uses the A0184 bound on the entity, not the separate a0184 parameter.
            AsynchronousTaskUtils.AsyncTaskByOne(commitContainer,a06.getA0184(),MSG_TYPE.HANDLE1.code,new String[]{"QUERYCOUNT"});
		}catch (Exception e){
			e.printStackTrace();
			logger.error(e.getMessage(),e);
			return ReturnMsg.consFail(e.getMessage());
		}
		return ReturnMsg.consSuccess();
	}

	/**
	 * 查询列表数据
	 * @param entity
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "list")
	@ResponseBody
	@SupportApi
	public ReturnMsg list(A06 entity, HttpServletRequest request)
	{
		try {
			String a0184 = entity.getA0184();	 //获取人员编号
			// Without a person number, an empty PageResult is returned and no query runs.
			if(StringUtils.isBlank(a0184)){
				return ReturnMsg.consSuccess(new PageResult());
			}
			PageResult<A06> pageResult = a06Service.findPage(entity,new PageParam(request));
			return ReturnMsg.consSuccess(pageResult);
		}catch (Exception e){
			e.printStackTrace();
			logger.error(e.getMessage(),e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	/**
	 * 删除
	 * @param ids
	 * @param a0184
	 * @return
	 */
	@RequestMapping(value = "delete")
	@ResponseBody
	@SupportApi
	@SyncQueryCount
	@GbsLogInfo(logType = "opt", biz = "gbs", personType = "user", module = "任免审批表", content = "专业技术任职资格信息", flag = "A06_delete")
	public ReturnMsg delete(String ids,String a0184)
	{
		try {
			// ids is passed on unparsed; splitting it is left to deleteAllAndSync.
			a06Service.deleteAllAndSync( ids,a0184);
			AsynchronousTaskUtils.AsyncTaskByOne(commitContainer,a0184,MSG_TYPE.HANDLE1.code,new String[]{"QUERYCOUNT"});
			// The reply is a new A06 that carries only A0184, so the client can reload that
			// person's list.
			A06 a06 =new A06();
			a06.setA0184(a0184);
			return ReturnMsg.consSuccess(a06);
		}catch (Exception e){
			e.printStackTrace();
			logger.error(e.getMessage(),e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	/**
	 * Order matters: updateSort runs first so that getA0196 reads the records in their new order,
	 * and only then is the summary written to A01.
	 */
	@Deprecated
    @RequestMapping(value = "move")
	public String  move(String[] ids,String a0184, RedirectAttributes redirectAttributes, Model model){
        a06Service.updateSort(ids);
        A06 a06 =new A06();
        a06.setA0184(a0184);
        a06=getA0196(a06);
		String a0196=a06.getA0196();
		a06Service.updateA01Table(a0196,a0184);
        model.addAttribute("a06", a06);
		addMessage(redirectAttributes, "排序成功");
		return "business/cardrePerson/include/person/a06List";
	}

	@RequestMapping(value = "getJszg")
	@ResponseBody
	public Map<String,Object> getJszg(String a0184,String del_flag){
		Map<String,Object> readMap = new HashMap<String, Object>();
		A01 a01 = new A01();
		a01.setA0184(a0184);
		A01 a011=a01Service.get(a01);
		// The reply puts the A01 record's A0196, or null when no record is found, under the key "success".
		readMap.put("success",a011==null?null:a011.getA0196());
		return readMap;
	}
}
