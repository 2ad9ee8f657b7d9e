/*
 * Spring REST controller that lets users browse personnel archives, mostly by relaying requests to
 * an external archive service whose base address comes from configLocalPropConfig. Each relaying
 * endpoint checks its required string parameters and builds a parameter map, usually with
 * apm.initParam added. It records the call in an ApiArchivesReq with a request type code and the
 * target URL, posts through apm.sendPost, and wraps the JSON reply in a ReturnMsg. findList and
 * findListCount read local data limited to the caller's role. queryDataClassify narrows the
 * returned category tree to what an approval record grants, using ClassifyValidate, delete and
 * getTreeIds. queryHasData runs a second lookup for ID numbers the first reply flags with code
 * "1".
 */
package com.telvirel.cadresystem.business.archives.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.aizzbcommon.util.system.auth.LoginUser;
import com.telvirel.aizzbplatformcenter.config.annotation.ExcludeInterceptor;
import com.telvirel.cadresystem.business.archives.domain.model.ApiArchivesReq;
import com.telvirel.cadresystem.business.archives.domain.model.ArchivesApply;
import com.telvirel.cadresystem.business.archives.domain.model.ArchivesEntity;
import com.telvirel.cadresystem.business.archives.service.ApiArchivesReqService;
import com.telvirel.cadresystem.business.archives.service.ArchivesAuthorityService;
import com.telvirel.cadresystem.business.archives.service.ArchivesPublicMethed;
import com.telvirel.cadresystem.business.archives.service.ArchivesQueryCadreInfo2;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.business.pm.service.A01Service;
import com.telvirel.cadresystem.business.quartz.ArchivesLogin;
import com.telvirel.cadresystem.business.restApi.RestResponse;
import com.telvirel.cadresystem.config.CommonConfig;
import com.telvirel.cadresystem.config.ConfigLocalPropConfig;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.utils.ReturnMsg;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.UserUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;
import com.telvirel.cadresystem.framework.core.web.page.PageParam;
import com.telvirel.cadresystem.framework.core.web.page.PageResult;
import com.telvirel.cadresystem.framework.system.service.SysConfigService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 优化之后的预览档案
 *
 */
@RestController
@RequestMapping("${cadre.config.common.adminPath}/service/archives/optimization")
public class PreviewArchivesOptimizationController extends BaseController {
	Logger logger = LoggerFactory.getLogger(PreviewArchivesOptimizationController.class);

	@Autowired
	private CommonConfig configValue;

	@Autowired
	SysConfigService sysConfigService;

	@Autowired
	A01Service a01Service;
	@Autowired
	ApiArchivesReqService apiArchivesReqService;
	@Autowired
    private ConfigLocalPropConfig configLocalPropConfig;
	@Autowired
	ArchivesPublicMethed apm;
	@Autowired
	ArchivesLogin archivesLogin;
	@Autowired
	ArchivesAuthorityService archivesAuthorityService;
	@Autowired
	private FileUtil fileUtil;

	@Deprecated
	@RequestMapping("list")
	public ReturnMsg initPage(org.springframework.ui.Model model) {
		try {
			// The view named in the returned message reads this attribute; "1" is passed as is.
			model.addAttribute("personState", "1");

			return ReturnMsg.consSuccess("business/serviceExpand/archives/previewArchivesList");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	@Deprecated
	@RequestMapping("preview")
	public ReturnMsg preview( Model model) {
		try {
			// Hands the external archive base URL to the view so the page can reach the preview
			// service itself.
			model.addAttribute("PAurl", configLocalPropConfig.getPreview_archives_url());
			return ReturnMsg.consSuccess("business/serviceExpand/archives/previewArchives");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	/**
	 * Returns only the current page of rows; the matching total comes from the separate
	 * findListCount endpoint with the same filter.
	 */
	@RequestMapping("findList")
	@SupportApi

	public ReturnMsg findList(RestResponse restResponse, CardrePerson entity, HttpServletRequest request) {
		try {
			JSONObject result = new JSONObject();
			String roleId = UserUtils.getCurrentUserRole();
			// The service uses this role to limit the query, so the role of whoever is logged in
			// always overrides any roleId sent with the request.
			entity.setRoleId(roleId);
			PageResult<ArchivesEntity> pageResult = apiArchivesReqService.archivesFindList(entity, new PageParam(request));
			List<ArchivesEntity> archivesEntitys = pageResult.getRows();
			for (ArchivesEntity archivesEntity : archivesEntitys) {
				// Every "|" is stripped from the stored image path, so "|photo.jpg|" becomes
				// "photo.jpg"; a path that is empty after this yields an empty img rather than a
				// URL.
				String img = StringUtils.ifNull(archivesEntity.getImg()).replace("|", "");
				if (StringUtils.isEmpty(img)) {
					archivesEntity.setImg("");
					continue;
	            }
	            // Turns the stored path into a download address built from the incoming request,
	            // so clients never receive the raw stored path.
	            String downFileUrl = fileUtil.getDownFileUrl(request, img);
	            archivesEntity.setImg(downFileUrl);

			}

			result.put("rows", archivesEntitys);
			return ReturnMsg.consSuccess(result);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	@RequestMapping("findListCount")
	@SupportApi

	public ReturnMsg findListCount(RestResponse restResponse, CardrePerson entity, HttpServletRequest request) {
		try {
			String roleId = UserUtils.getCurrentUserRole();

			entity.setRoleId(roleId);

			// Gets the same role scoping as findList so that page rows and total agree.
			int total = apiArchivesReqService.archivesFindListTotal(entity, new PageParam(request));

			return ReturnMsg.consSuccess(total);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	@RequestMapping(value = "archivesRegist", method = RequestMethod.POST)
	@SupportApi
	public ReturnMsg archivesRegist(String username, String password, String department, String registIp,
			String inviteCode, RestResponse restResponse) {
		try {
			logger.info("archivesRegist(注册档案系统)start--->:param:username:" + username);
			JSONObject result = new JSONObject();

			// All five fields are required; if any is blank the reply is still a success wrapper,
			// with ret "-1" carrying the failure.
			if (StringUtils.isNotBlank(username) && StringUtils.isNotBlank(password) && StringUtils.isNotBlank(department)
					&& StringUtils.isNotBlank(registIp) && StringUtils.isNotBlank(inviteCode)) {
				HashMap<String, Object> param = new HashMap<>();
				param.put("username", username);
				param.put("password", password);
				param.put("department", department);
				param.put("registIp", registIp);
				param.put("inviteCode", inviteCode);
				// The current epoch milliseconds go in as a string; unlike the query endpoints, no
				// apm.initParam call adds further fields here.
				Long timestamp = System.currentTimeMillis();
				param.put("timestamp", timestamp.toString());
				ApiArchivesReq apiArchivesReq = new ApiArchivesReq();
				apiArchivesReq.setReqParams(param.toString());
				// Type "-2" marks this logged request as a registration, distinct from the query
				// types "2" to "5" and "41" used below.
				apiArchivesReq.setReqType("-2");
				String URL = configLocalPropConfig.getPreview_archives_url() + "/user/user/regist";
				apiArchivesReq.setReqUrl(URL);
				result = apm.sendPost(apiArchivesReq.getReqUrl(), param, apiArchivesReq);
				logger.info("archivesRegist(注册档案系统)end--->:result:" + result.toJSONString());
			} else {
				logger.info("archivesRegist(注册档案系统)end--->:参数缺省");
				result.put("ret", "-1");
				result.put("content", "缺少参数");
			}
			return ReturnMsg.consSuccess(result);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	@RequestMapping(value = "queryCadreInfo", produces = "application/json; charset=utf-8", method = RequestMethod.POST)
	@SupportApi
	public ReturnMsg queryCadreInfo(CardrePerson entity, RestResponse restResponse) {
		logger.info("queryCadreInfo(根据身份证号码，获取档案系统中人员基本信息数据 )start--->:param:无");
		// The role is set before the background task starts because ArchivesQueryCadreInfo2
		// receives this same entity.
		String roleId = UserUtils.getCurrentUserRole();
		entity.setRoleId(roleId);
		JSONObject result = new JSONObject();
		try {
			// Only one task is submitted, so the pool never uses more than one of its threads; the
			// pool is created per request.
			ExecutorService exe = Executors.newFixedThreadPool(50);
			Future<?> future = exe.submit(new ArchivesQueryCadreInfo2(configLocalPropConfig.getPreview_archives_url(), entity));
			// Shutting down right after submission lets isTerminated turn true as soon as that
			// single task ends, which the polling loop below depends on.
			exe.shutdown();
			// Blocks the request thread, checking every 2 seconds; an interrupted sleep is only
			// logged and polling carries on.
			while (true) {
				if (exe.isTerminated()) {
					logger.info("线程状态--->:" + "已结束");
					// Runs after termination, so it returns at once; if the task threw, it
					// rethrows that as ExecutionException and the catch below reports status "-1".
					future.get();
					break;
				} else {
					logger.info("线程状态--->:" + "未结束");
					try {
						Thread.sleep(2000);
					} catch (Exception e) {
						logger.error("线程状态--->:" + "发生异常：" + e);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			logger.error("线程状态--->:" + "发生异常：" + e);
			result.put("status", "-1");
			result.put("msg", "提示：档案同步出现未知错误，请稍后重试");
			return ReturnMsg.consFail(result, e.getMessage());
		}
		result.put("status", "0");
		result.put("msg", "档案状态同步成功");
		return ReturnMsg.consSuccess(result);
	}

	@RequestMapping(value = "queryDataClassify", method = RequestMethod.POST)
	@SupportApi
	public ReturnMsg queryDataClassify(String idCard, String personId, RestResponse restResponse) {
		try {
			logger.info("queryDataClassify(人员档案材料十大分类树查询)start--->:param:idCard:" + idCard);
			JSONObject result = new JSONObject();
			if (StringUtils.isNotBlank(idCard)) {
				HashMap<String, Object> param = new HashMap<>();
				param.put("idCard", idCard);
				apm.initParam(param);
				ApiArchivesReq apiArchivesReq = new ApiArchivesReq();
				apiArchivesReq.setIdCard(idCard);
				apiArchivesReq.setReqParams(param.toString());
				apiArchivesReq.setReqType("2");
				String URL = configLocalPropConfig.getPreview_archives_url() + "/api/archives/queryDataClassify";
				apiArchivesReq.setReqUrl(URL);
				logger.info("请求接口查询数据start--->:参数:" + param.toString());
				result = apm.sendPost(URL, param, apiArchivesReq,2);

				//校验 档案--审批 设置的 可查看的 档案材料 分类
				if(StringUtils.isNotBlank(personId)){
					JSONArray array = result.getJSONArray("data");
					if(array != null){
						LoginUser user=UserUtils.getUser();
				    	// The logged-in user's id is used as the applicant when looking up the
				    	// approval record for this person.
				    	String unitId=user.getId();
				    	ArchivesApply apply = new ArchivesApply();
				    	apply.setApplicantUid(unitId);
				    	apply.setPersonId(personId);
				    	ArchivesApply card = this.archivesAuthorityService.queryByPersonId(apply);
				    	// With no approval record, data becomes an empty string instead of an
				    	// array, so callers must handle both shapes.
				    	if(card==null){
				    		result.put("data", "");
				    	}else {
							// The granted categories are a comma-separated list; a null list
							// throws here and the outer catch returns consFail.
							array = ClassifyValidate(array, card.getArchivesCategory().split(","));
							result.put("data", array);
				    	}
				    }
				}
				//校验结束



				logger.info("queryDataClassify(人员档案材料十大分类树查询)end--->:result:" + result.toJSONString());
			} else {
				logger.info("queryDataClassify(人员档案材料十大分类树查询)end--->:参数缺省");
				return ReturnMsg.consFail("参数缺省");
			}
			return ReturnMsg.consSuccess(result);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}


	/**
	 * 校验 档案--审批 设置的 可查看的 档案材料 分类
	 * @return
	 */
	private JSONArray ClassifyValidate(JSONArray result,String[] ids) {
		JSONArray newResult = new JSONArray();
		for(String id:ids) {
			newResult = delete(result, id,newResult);
		}
		return newResult;
	}

	/**
	 * 循环 删除 档案材料 分类
	 * @return
	 */
	private JSONArray delete(JSONArray result,String id,JSONArray newResult) {
		ArrayList<String> ids = new ArrayList<String>();
    	 // The granted id itself is added first so the category keeps its own node as well as its
    	 // children.
    	 ids.add(id);
    	 ids = getTreeIds(result, id, ids);
         // Prints the collected ids to standard output, not to the logger.
         System.out.println(ids);

         Iterator<Object> iterator = result.iterator();
		while (iterator.hasNext()) {
			JSONObject next = (JSONObject) iterator.next();
			for(String i:ids) {
				// contains compares whole JSONObjects by content, which is what stops a node
				// reached from two grants from being added twice.
				if(i.equals(next.getString("id")) && !newResult.contains(next)) {
					newResult.add(next);
				}
			}
		}
		return newResult;
	}

	/**
	 * 获取所有的分类id
	 *
	 */
	private ArrayList<String> getTreeIds(JSONArray result, String id, ArrayList<String> ids) {
		for (Object object : result) {
			JSONObject jb = (JSONObject) object;
			String pid = jb.getString("pid");
			if (pid.equals(id)) {
				ids.add((jb.getString("id")));
				getTreeIds(result, jb.getString("id"), ids);
			}
		}
		return ids;
	}

	@RequestMapping(value = "queryDataList", method = RequestMethod.POST)
	@SupportApi
	public ReturnMsg queryDataList(String idCard, String dirId, String fileType, RestResponse restResponse) {
		try {
			logger.info("queryDataList(图片基本信息列表查询)start--->:param:idCard:" + idCard + "&dirId" + dirId + "&fileType"
					+ fileType);
			JSONObject result = new JSONObject();
			// All three parameters are required; a blank one gives consFail without any remote
			// call.
			if (StringUtils.isNotBlank(idCard) && StringUtils.isNotBlank(dirId) && StringUtils.isNotBlank(fileType)) {
				HashMap<String, Object> param = new HashMap<>();
				// initParam runs before the three puts here, so these caller values replace any
				// same-named keys it adds; queryDataClassify uses the opposite order.
				apm.initParam(param);
				param.put("idCard", idCard);
				param.put("dirId", dirId);
				param.put("fileType", fileType);
				ApiArchivesReq apiArchivesReq = new ApiArchivesReq();
				apiArchivesReq.setIdCard(idCard);
				apiArchivesReq.setReqParams(param.toString());
				apiArchivesReq.setReqType("3");
				String URL = configLocalPropConfig.getPreview_archives_url() + "/api/archives/queryDataList";
				apiArchivesReq.setReqUrl(URL);
				logger.info("请求接口查询数据start--->:参数:" + param.toString());
				result = apm.sendPost(URL, param, apiArchivesReq,2);
				return ReturnMsg.consSuccess(result);
			} else {
				logger.info("queryDataList(图片基本信息列表查询)end--->:参数缺省");
				return ReturnMsg.consFail("参数缺省");
			}

		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	@RequestMapping(value = "queryDataDetail", method = RequestMethod.POST)
	@SupportApi
	public ReturnMsg queryDataDetail(String idCard, String fileId, RestResponse restResponse) {
		try {
			logger.info("queryDataDetail(图片详情查询)start--->:param:idCard:" + idCard + "&fileId:" + fileId);
			JSONObject result = new JSONObject();
			if (StringUtils.isNotBlank(fileId) && StringUtils.isNotBlank(idCard)) {
				HashMap<String, Object> param = new HashMap<>();
				apm.initParam(param);
				param.put("idCard", idCard);
				param.put("fileId", fileId);
				ApiArchivesReq apiArchivesReq = new ApiArchivesReq();
				apiArchivesReq.setIdCard(idCard);
				apiArchivesReq.setReqParams(param.toString());
				// Type "4" logs a single-file detail request; queryDataDetail2 uses "41" for the
				// same kind of lookup at a different remote path.
				apiArchivesReq.setReqType("4");
				String URL = configLocalPropConfig.getPreview_archives_url() + "/api/archives/queryDataDetail";
				apiArchivesReq.setReqUrl(URL);
				logger.info("请求接口查询数据start--->:参数:" + param.toString());
				result = apm.sendPost(URL, param, apiArchivesReq,2);
				logger.info("queryDataDetail(图片详情查询)end--->:成功");
			} else {
				logger.info("queryDataDetail(图片详情查询)end--->:参数缺省");
				return ReturnMsg.consFail("参数缺省");
			}

			return ReturnMsg.consSuccess(result);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	@RequestMapping(value = "printPdfByPicId", method = RequestMethod.POST)
	@SupportApi
	public ReturnMsg printPdfByPicId(String idCard, String fileIds, String name, RestResponse restResponse,
			HttpServletRequest request) {
		try {
			logger.info("queryDataDetail(图片详情查询)start--->:param:idCard:" + idCard + "&fileId:" + fileIds);
			// name is required because it becomes the name of the generated PDF.
			if (StringUtils.isBlank(idCard) || StringUtils.isBlank(fileIds) || StringUtils.isBlank(name))
				return ReturnMsg.consFail("参数缺省");
			ArrayList<byte[]> list = new ArrayList<>();
			// Images are fetched in the order of the comma-separated ids, so this order sets the
			// PDF page order; trailing empty items from split are dropped, but an inner ",," still
			// yields an empty id.
			for (String fileId : fileIds.split(",")) {
				try {
					byte[] bs = apm.getpic(idCard, fileId);
					list.add(bs);
				} catch (Exception e) {
					e.printStackTrace();
					// One failed image aborts the whole request; no partial PDF is produced.
					return ReturnMsg.consFail("图片请求异常:" + e.getMessage());
				}
			}
			// The returned link is the web app root plus "/" and the relative path that
			// savePicToPdf returns.
			String url = ArchivesPublicMethed.getWebappRootUrl(request) + "/";
			try {
				url += apm.savePicToPdf(list, name, null);
			} catch (Exception e) {
				e.printStackTrace();
				return ReturnMsg.consFail("转换PDF异常");
			}
			return ReturnMsg.consSuccess(url);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	/**
	 * Writes raw image bytes to the servlet response itself instead of returning a JSON message,
	 * so it takes any HTTP method.
	 */
	@RequestMapping(value = "queryDataDetail2")
	@SupportApi
	@ExcludeInterceptor
	public ReturnMsg queryDataDetail2(String idCard, String fileId, String name, RestResponse restResponse,
			HttpServletResponse response)
			throws Exception {
		try {
			logger.info("queryDataDetail(图片详情查询)start--->:param:idCard:" + idCard + "&fileId:" + fileId);
			JSONObject result = new JSONObject();
			if (StringUtils.isNotBlank(fileId) && StringUtils.isNotBlank(idCard) && StringUtils.isNotBlank(name)) {
				HashMap<String, Object> param = new HashMap<>();
				apm.initParam(param);
				param.put("idCard", idCard);
				param.put("fileId", fileId);
				ApiArchivesReq apiArchivesReq = new ApiArchivesReq();
				apiArchivesReq.setIdCard(idCard);
				apiArchivesReq.setReqParams(param.toString());
				apiArchivesReq.setReqType("41");
				String URL = configLocalPropConfig.getPreview_archives_url() + "/api/archives/queryDataDetail2";
				apiArchivesReq.setReqUrl(URL);
				logger.info("请求接口查询数据start--->:参数:" + param.toString());
				result = apm.sendPost(URL, param, apiArchivesReq,2);
				logger.info("queryDataDetail(图片详情查询)end--->:成功");
				try {
					// Converts the data field to bytes and stamps name on it as a watermark before
					// streaming it.
					byte[] bs = result.getBytes("data");
					bs = ArchivesPublicMethed.picAddWatermark(bs, name);
					response.getOutputStream().write(bs);

				} catch (Exception e) {
					// If reading, watermarking or writing the image fails, the whole service reply
					// is written out as JSON text instead.
					response.getWriter().write(result.toJSONString());
				}
			} else {
				logger.info("queryDataDetail(图片详情查询)end--->:参数缺省");
				return ReturnMsg.consFail("参数缺省");
			}

			// null tells Spring the body was already written directly to the response.
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	@RequestMapping(value = "queryHasData", method = RequestMethod.POST)
	@SupportApi
	public ReturnMsg queryHasData(String idCards, Model model, RestResponse restResponse) throws Exception {
		try {
			logger.info("queryHasData(查询是否存在档案)start--->:param:idCards:" + idCards);
			JSONObject result = new JSONObject();
			// A missing idCards list is reported inside a success wrapper with ret "-1", in the
			// same way as archivesRegist.
			if(!StringUtils.isNotBlank(idCards)){
				logger.info("queryHasData(查询是否存在档案)end--->:参数缺省");
				result.put("ret", "-1");
				result.put("content", "缺少身份证号码信息");
				return ReturnMsg.consSuccess(result);
			}
			HashMap<String, Object> param = new HashMap<>();
			param.put("idCards", idCards);
			apm.initParam(param);
			ApiArchivesReq apiArchivesReq = new ApiArchivesReq();
			apiArchivesReq.setReqParams(param.toString());
			apiArchivesReq.setReqType("5");
			String URL = configLocalPropConfig.getPreview_archives_url() + "/api/archives/queryDataLastChangeTime";
			apiArchivesReq.setReqUrl(URL);
			logger.info("请求接口查询数据start--->:参数:" + param.toString());
			// queryHasDataPost may issue a second request with the same param map and
			// apiArchivesReq, so both are changed by this call.
			result = queryHasDataPost(result, param, apiArchivesReq, URL);

			logger.info("queryHasData(查询是否存在档案)end--->:result:" + result.toJSONString());
			return ReturnMsg.consSuccess(result);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	/**
	 * 对返回 code 为 1 的身份证号转换格式后重新查询，并合并结果
	 */
	private JSONObject queryHasDataPost(JSONObject result, HashMap<String, Object> param,
			ApiArchivesReq apiArchivesReq, String URL) {
		result = apm.sendPost(URL, param, apiArchivesReq);
		JSONArray data = result.getJSONArray("data");
		if (data == null) {
			return result;
		}
		String idCards2 = "";
		for (Iterator<Object> iterator = data.iterator(); iterator.hasNext();) {
			JSONObject d = (JSONObject) iterator.next();
			String code = d.getString("code");
			if ("1".equals(code)) {
				String idCard = d.getString("idCard");
				idCards2 += ArchivesPublicMethed.changeIdCard(idCard) + ",";
				// Removing through the iterator lets entries be dropped while scanning the same
				// array without a ConcurrentModificationException.
				iterator.remove();
			}
		}
		// Every appended id ends with a comma, so cutting at the last one removes only the
		// trailing separator: "X,Y," becomes "X,Y".
		if (idCards2.indexOf(",") != -1) {
			idCards2 = idCards2.substring(0, idCards2.lastIndexOf(","));
		}
		JSONObject result2 = new JSONObject();
		// With nothing flagged the string stays empty, no second call is made, and result2 stays
		// an empty object whose data is null.
		if (StringUtils.isNoneBlank(idCards2)) {
			// Overwrites idCards in the shared map; apiArchivesReq still holds the parameter
			// string recorded before the first call.
			param.put("idCards", idCards2);
			result2 = apm.sendPost(URL, param, apiArchivesReq);
		}
		JSONArray data2 = result2.getJSONArray("data");
		if (data2 == null) {
			// Puts back the first reply's array, now without the entries whose code was "1".
			result.put("data", data);
			return result;
		}
		for (Object object : data2) {
			JSONObject d = (JSONObject) object;
			String idCard = d.getString("idCard");
			d.put("idCard", ArchivesPublicMethed.changeIdCard(idCard));
			data.add(d);

		}
		result.put("data", data);
		return result;
	}

}
