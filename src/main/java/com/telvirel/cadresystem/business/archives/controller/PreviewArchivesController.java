/*
 * Relays requests from the cadre web app to an external archives preview service, whose base
 * address comes from configLocalPropConfig. Most handlers check their required parameters and
 * build a parameter map, usually seeded by apm.initParam. They record that map on an
 * ApiArchivesReq with a numeric request type and target URL, post it through apm.sendPost, and
 * wrap the JSON reply in a RestResponse. Some replies are post-processed: the classification tree
 * is cut down to the current user's granted categories, image bytes are watermarked and streamed,
 * and ID lookups answering code "1" are retried with converted ID numbers. The list and count
 * endpoints query local data through apiArchivesReqService instead, scoped by the current user's
 * role.
 */
package com.telvirel.cadresystem.business.archives.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.aizzbcommon.util.system.auth.LoginUser;
import com.telvirel.aizzbplatformcenter.config.annotation.ExcludeInterceptor;
import com.telvirel.aizzbplatformcenter.file.domain.dto.RequestDto;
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
 * 档案预览系统对接
 * 全量接口：注册/干部信息采集/人员档案材料十大分类树显示/人员档案材料图片基本信息列表查询/图片详情查询
 */
@RestController
@RequestMapping(value ="${cadre.config.common.adminPath}/service/archives")
public class PreviewArchivesController extends BaseController{

	Logger logger = LoggerFactory.getLogger(PreviewArchivesController.class);
	@Autowired
	private CommonConfig configValue;
	@Autowired
	SysConfigService sysConfigService;
	@Autowired
	A01Service a01Service;
	@Autowired
	ApiArchivesReqService apiArchivesReqService;
	/**
	 * Supplies the preview service base URL that every remote endpoint here prefixes to its path,
	 * and that the preview page receives as PAurl.
	 */
	@Autowired
	private ConfigLocalPropConfig configLocalPropConfig;//档案系统规模化系统访问地址
	/**
	 * Performs the outbound posts, parameter seeding, image fetching, PDF saving and ID conversion
	 * that the handlers delegate to.
	 */
	@Autowired
	ArchivesPublicMethed apm;
	@Autowired
	ArchivesLogin archivesLogin;
	@Autowired
	ArchivesAuthorityService archivesAuthorityService;
	@Autowired
	private FileUtil fileUtil;



	/**
	 * 跳转档案预览页面
	 * @return
	 */
	@RequestMapping("list")
	public String initPage(Model model) {
		model.addAttribute("personState","1");
		return "business/serviceExpand/archives/previewArchivesList";
	}
	@RequestMapping("preview")
	public String preview(Model model) {
		// The page gets the same base URL that the server-side calls use.
		model.addAttribute("PAurl",configLocalPropConfig.getPreview_archives_url());
		return "business/serviceExpand/archives/previewArchives";
	}


	/**
	 * 档案预览系统查询列表页面数据
	 * @param restResponse
	 * @param entity
	 * @return
	 */
	@SupportApi
	@RequestMapping({"findList"})
	public RestResponse findList(RestResponse restResponse, CardrePerson entity,HttpServletRequest request){
		JSONObject result = new JSONObject();
		// The role limits which people the paging query returns; findListCount sets it the same
		// way, so its total matches these rows.
		String roleId = UserUtils.getCurrentUserRole();
		entity.setRoleId(roleId);
		PageResult<ArchivesEntity> pageResult = apiArchivesReqService.archivesFindList(entity, new PageParam(request));
		List<ArchivesEntity> archivesEntitys = pageResult.getRows();
		//图片最终路径处理
		for (ArchivesEntity archivesEntity : archivesEntitys) {
			// Stored paths may contain '|' characters, which are stripped, e.g. "a|b.jpg" becomes
			// "ab.jpg"; ifNull turns null into empty, so a record with no path gets an empty img
			// rather than a download link.
			String img = StringUtils.ifNull(archivesEntity.getImg()).replace("|", "");
			if(StringUtils.isEmpty(img)){
				archivesEntity.setImg("");
				continue;
			}
			// Builds the download URL from the cleaned path and the current request.
			String downFileUrl = fileUtil.getDownFileUrl(request,img);
			archivesEntity.setImg(downFileUrl);
		}
		// Only the page rows are returned; the client gets the total from findListCount in a
		// separate call.
		result.put("rows", archivesEntitys);
		return restResponse.success(result);
	}
	/**
	 * 档案预览系统查询列表页数据总数
	 * @param restResponse
	 * @param entity
	 * @return
	 */
	@SupportApi
	@RequestMapping({"findListCount"})
	public RestResponse findListCount(RestResponse restResponse, CardrePerson entity, HttpServletRequest request){
		String roleId = UserUtils.getCurrentUserRole();
		entity.setRoleId(roleId);
		int total = apiArchivesReqService.archivesFindListTotal(entity, new PageParam(request));
		return restResponse.success(total);
	}


	/**
	 * 注册档案系统
	 * @param restResponse
	 * @param username
	 * @param password
	 * @param department
	 * @param registIp
	 * @return
	 */
	@SupportApi
	@RequestMapping(value = "archivesRegist", method = RequestMethod.POST)
	public RestResponse archivesRegist(String username, String password, String department, String registIp, String inviteCode, RestResponse restResponse){
		this.logger.info("archivesRegist(注册档案系统)start--->:param:username:"+username);
		JSONObject result = new JSONObject();
		// All five fields must be non-blank; otherwise the remote service is not called and the
		// reply carries ret -1 while still being wrapped as success.
		if(StringUtils.isNotBlank(username) && StringUtils.isNotBlank(password) && StringUtils.isNotBlank(department) && StringUtils.isNotBlank(registIp) && StringUtils.isNotBlank(inviteCode)){
			HashMap<String, Object> param = new HashMap<>();
			param.put("username", username);
			param.put("password", password);
			param.put("department", department);
			param.put("registIp", registIp);
			param.put("inviteCode", inviteCode);
			// A millisecond timestamp is sent as a string next to the user fields; registration
			// does not call apm.initParam, whereas the archive queries do.
			Long timestamp=System.currentTimeMillis();
			param.put("timestamp",timestamp.toString());
			ApiArchivesReq apiArchivesReq = new ApiArchivesReq();
			// The map's toString form is what gets recorded on the request object; reqType -2
			// marks registration.
			apiArchivesReq.setReqParams(param.toString());
			apiArchivesReq.setReqType("-2");
			String URL = configLocalPropConfig.getPreview_archives_url()+"/user/user/regist";
			apiArchivesReq.setReqUrl(URL);
			// Uses the three-argument sendPost, while the per-person archive queries pass an extra
			// argument of 2.
			result= apm.sendPost(apiArchivesReq.getReqUrl(),param,apiArchivesReq);
			logger.info("archivesRegist(注册档案系统)end--->:result:" + result.toJSONString());
		}else{
			logger.info("archivesRegist(注册档案系统)end--->:参数缺省");
			result.put("ret", "-1");
			result.put("content", "缺少参数");
		}
		return restResponse.success(result);
	}

	/**
	 * 根据身份证号码，获取档案系统中人员基本信息数据
	 * @param restResponse
	 * @param entity
	 * @return
	 */
	@SupportApi
	@RequestMapping(value = "queryCadreInfo", produces = "application/json; charset=utf-8", method = RequestMethod.POST)
	public RestResponse queryCadreInfo(CardrePerson entity, RestResponse restResponse){

		logger.info("queryCadreInfo(根据身份证号码，获取档案系统中人员基本信息数据 )start--->:param:无");
		String roleId = UserUtils.getCurrentUserRole();
		entity.setRoleId(roleId);
		JSONObject result = new JSONObject();
		try{
			//创建一个线程池
			ExecutorService exe = Executors.newFixedThreadPool(50);
				//存在线程里边
				Future<?> future = exe.submit(new ArchivesQueryCadreInfo2(configLocalPropConfig.getPreview_archives_url(),entity));
				// shutdown must come before the polling loop: it stops new submissions and lets
				// isTerminated become true once the one task ends, otherwise the loop would never
				// exit.
				exe.shutdown();
				//循环，查询线程是否停止，没有停止则睡眠2秒
				while(true){
					if(exe.isTerminated()){
						logger.info("线程状态--->:已结束");
						// future.get rethrows any exception from the task wrapped in
						// ExecutionException, which the outer catch turns into status -1; without
						// this call a failed sync would still report success.
						future.get();
						break;
					}else{
						logger.info("线程状态--->:未结束");
						try{
							// Polls every two seconds, so the reply can come up to two seconds
							// after the task has finished.
							Thread.sleep(2000);
						}catch (Exception e){
							logger.error("线程状态--->:发生异常："+e);
						}
					}
				}
		}catch (Exception e){
			// Failure is reported as status -1 inside a success wrapper, so callers must read
			// status rather than rely on the RestResponse outcome.
			logger.error("线程状态--->:发生异常："+e);
			result.put("status","-1");
			result.put("msg","提示：档案同步出现未知错误，请稍后重试");
			return restResponse.success(result);
		}
		result.put("status","0");
		result.put("msg","档案状态同步成功");
		return restResponse.success(result);
	}

	/**
	 * 人员档案材料十大分类树查询
	 * @param restResponse
	 * @param idCard
	 * @return
	 */
	@SupportApi
	@RequestMapping(value = "queryDataClassify", method = RequestMethod.POST)
	public RestResponse queryDataClassify(String idCard,String personId, RestResponse restResponse){

		logger.info("queryDataClassify(人员档案材料十大分类树查询)start--->:param:idCard:"+idCard);
		JSONObject result = new JSONObject();
		if(StringUtils.isNotBlank(idCard)){
			HashMap<String, Object> param = new HashMap<>();
			param.put("idCard", idCard);
			apm.initParam(param);
			ApiArchivesReq apiArchivesReq = new ApiArchivesReq();
			apiArchivesReq.setIdCard(idCard);
			apiArchivesReq.setReqParams(param.toString());
			apiArchivesReq.setReqType("2");
			String URL = configLocalPropConfig.getPreview_archives_url()+"/api/archives/queryDataClassify";
			apiArchivesReq.setReqUrl(URL);
			logger.info("请求接口查询数据start--->:参数:"+param.toString());
			// reqType 2 marks the classification tree query.
			result= apm.sendPost(URL,param,apiArchivesReq,2);
			//人员权限处理
			if(StringUtils.isNotBlank(personId)){
				JSONArray array = result.getJSONArray("data");
				if(array!=null){
					// The logged-in user's id is used as the applicant id when looking up the
					// grant for this person.
					LoginUser user = UserUtils.getUser();
					String unitId = user.getId();
					ArchivesApply apply = new ArchivesApply();
					apply.setApplicantUid(unitId);
					apply.setPersonId(personId);
					ArchivesApply card = archivesAuthorityService.queryByPersonId(apply);
					// Without a grant record, data becomes an empty string rather than an array.
					if(card==null){
						result.put("data","");
					}else{
						// archivesCategory is a comma-separated list of node ids, and each listed
						// node is kept together with all of its descendants.
						array = ClassifyValidate(array,card.getArchivesCategory().split(","));
						result.put("data",array);
					}
				}
			}
			logger.info("queryDataClassify(人员档案材料十大分类树查询)end--->:result:" + result.toJSONString());
		}else{
			logger.info("queryDataClassify(人员档案材料十大分类树查询)end--->:参数缺省");
			return restResponse.failure("参数缺省");
		}
		return restResponse.success(result);
	}
	//成员档案类别权限整理方法
	private JSONArray ClassifyValidate(JSONArray result, String[] ids){
		// Collects the kept nodes into a fresh array, one permitted id after another. Example:
		// nodes 1 (pid 0), 2 (pid 1), 3 (pid 2) and 4 (pid 0) with ids ["1"] give the id list
		// [1,2,3], so nodes 1, 2 and 3 are kept and 4 is dropped.
		JSONArray newResult = new JSONArray();
		for (String id : ids) {
				newResult = delete(result,id,newResult);
		}
		return newResult;
	}
	/**
	 * Gathers id and its descendant ids, then walks the original array in its own order, appending
	 * each matching node not already in newResult; the contains check stops overlapping grants
	 * from adding a node twice. A listed id that matches no node still brings in any nodes whose
	 * pid equals it.
	 */
	private JSONArray delete(JSONArray result, String id,JSONArray newResult) {
		ArrayList<String> ids = new ArrayList<>();
		ids.add(id);
		ids = getTreeIds(result,id,ids);
		System.out.println(ids);
		Iterator<Object> iterator = result.iterator();
		while (iterator.hasNext()){
			JSONObject obj = (JSONObject) iterator.next();
			for (String i : ids) {
				if(i.equals(obj.getString("id")) && !newResult.contains(obj)){
					newResult.add(obj);
				}
			}
		}
		return newResult;
	}
	//获取树所有id
	private ArrayList<String> getTreeIds(JSONArray result, String id,ArrayList<String> ids) {
		// Depth-first search: each node whose pid equals id is appended and then searched for its
		// own children, so the whole subtree ends up in ids. pid is dereferenced directly, so
		// every node is expected to carry one.
		for (Object obj : result) {
			JSONObject data = (JSONObject) obj;
			String pid = data.getString("pid");
			if(pid.equals(id)){
				ids.add(data.getString("id"));
				getTreeIds(result, data.getString("id"),ids);
			}
		}
		return ids;
	}

	/**
	 * 图片基本信息列表查询
	 * @param restResponse
	 * @param idCard
	 * @return
	 */
	@SupportApi
	@RequestMapping(value = "queryDataList", method = RequestMethod.POST)
	public RestResponse queryDataList(String idCard,String dirId,String fileType, RestResponse restResponse){

		logger.info("queryDataList(图片基本信息列表查询)start--->:param:idCard:"+idCard+"&dirId"+dirId+"&fileType"+fileType);
		JSONObject result = new JSONObject();
		if(StringUtils.isNotBlank(idCard) && StringUtils.isNotBlank(dirId) && StringUtils.isNotBlank(fileType)){
			HashMap<String, Object> param = new HashMap<>();
			// initParam runs before the specific keys are put, so if it sets any of the same keys,
			// these caller values win under HashMap semantics.
			apm.initParam(param);
			param.put("idCard", idCard);
			param.put("dirId", dirId);
			param.put("fileType", fileType);
			ApiArchivesReq apiArchivesReq = new ApiArchivesReq();
			apiArchivesReq.setIdCard(idCard);
			apiArchivesReq.setReqParams(param.toString());
			// reqType 3 marks the image list query for one directory and file type.
			apiArchivesReq.setReqType("3");
			String URL = configLocalPropConfig.getPreview_archives_url()+"/api/archives/queryDataList";
			apiArchivesReq.setReqUrl(URL);
			logger.info("请求接口查询数据start--->:参数:"+param.toString());
			result= apm.sendPost(URL,param,apiArchivesReq,2);
		}else{
			logger.info("queryDataList(图片基本信息列表查询)end--->:参数缺省");
			return restResponse.failure("参数缺省");
		}
		return restResponse.success(result);
	}

	/**
	 * 图片详情查询
	 * @param restResponse
	 * @param idCard,fileId
	 * @return
	 */
	@SupportApi
	@RequestMapping(value = "queryDataDetail",  method = RequestMethod.POST)
	public RestResponse queryDataDetail(String idCard, String fileId,RestResponse restResponse){
		logger.info("queryDataDetail(图片详情查询)start--->:param:idCard:"+idCard+"&fileId:"+fileId);
		JSONObject result = new JSONObject();
		if(StringUtils.isNotBlank(fileId) && StringUtils.isNotBlank(idCard)){
			HashMap<String, Object> param = new HashMap<>();
			apm.initParam(param);
			param.put("idCard", idCard);
			param.put("fileId", fileId);
			ApiArchivesReq apiArchivesReq = new ApiArchivesReq();
			apiArchivesReq.setIdCard(idCard);
			apiArchivesReq.setReqParams(param.toString());
			// reqType 4 marks the single-image detail query.
			apiArchivesReq.setReqType("4");
			String URL = configLocalPropConfig.getPreview_archives_url()+"/api/archives/queryDataDetail";
			apiArchivesReq.setReqUrl(URL);
			logger.info("请求接口查询数据start--->:参数:"+param.toString());
			result= apm.sendPost(URL,param,apiArchivesReq,2);
		}else{
			logger.info("queryDataDetail(图片详情查询)end--->:参数缺省");
			return restResponse.failure("参数缺省");
		}
		logger.info("queryDataDetail(图片详情查询)end--->:成功");
		return restResponse.success(result);
	}

	@SupportApi
	@RequestMapping(value = "printPdfByPicId", method= RequestMethod.POST)
	public RestResponse printPdfByPicId(String idCard,String fileIds,String name,RestResponse restResponse, HttpServletRequest request){
		logger.info("queryDataDetail(图片详情查询)start--->:param:idCard:"+idCard+"&fileId:"+fileIds);
		// All three parameters are required. fileIds is comma-separated, and images are fetched
		// one at a time in that order, so the first failed fetch returns its message and nothing
		// is converted.
		if(!StringUtils.isBlank(idCard) && !StringUtils.isBlank(fileIds) && !StringUtils.isBlank(name)){
			ArrayList<byte[]> list = new ArrayList<>();
			String[] strings = fileIds.split(",");
			for (String fileId : strings) {
				byte[] bs = null;
				try {
					bs = apm.getpic(idCard, fileId);
					list.add(bs);
				}catch (Exception e){
					e.printStackTrace();
					return restResponse.failure("图片请求异常:"+e.getMessage());
				}
			}
			// Request details taken from the servlet request go to savePicToPdf along with the
			// ordered image bytes and the name; the string it returns becomes the success payload.
			RequestDto requestDto = FileUtil.getRequestDto(request);
			String s = null;
			try {
				s = apm.savePicToPdf(list,name,requestDto);
			} catch (Exception e) {
				e.printStackTrace();
				return restResponse.failure("转换PDF异常");
			}
			return restResponse.success(s);
		}else{
			return restResponse.failure("参数缺省");
		}
	}


	/**
	 * 图片详情查询 返回加水印后的字节流
	 * @param restResponse
	 * @param idCard,fileId,name
	 * @return
	 */
	@SupportApi
	@RequestMapping(value = "queryDataDetail2")
	@ExcludeInterceptor
	public RestResponse queryDataDetail2(String idCard, String fileId,String name,RestResponse restResponse,HttpServletResponse response) throws Exception {
		logger.info("queryDataDetail(图片详情查询)start--->:param:idCard:"+idCard+"&fileId:"+fileId);
		JSONObject result = new JSONObject();
		if(StringUtils.isNotBlank(fileId) && StringUtils.isNotBlank(idCard) && StringUtils.isNotBlank(name)){
			HashMap<String, Object> param = new HashMap<>();
			apm.initParam(param);
			param.put("idCard", idCard);
			param.put("fileId", fileId);
			ApiArchivesReq apiArchivesReq = new ApiArchivesReq();
			apiArchivesReq.setIdCard(idCard);
			apiArchivesReq.setReqParams(param.toString());
			// reqType 41 distinguishes this byte-stream detail call from the JSON detail call
			// (type 4).
			apiArchivesReq.setReqType("41");
			String URL = configLocalPropConfig.getPreview_archives_url()+"/api/archives/queryDataDetail2";
			apiArchivesReq.setReqUrl(URL);
			logger.info("请求接口查询数据start--->:参数:"+param.toString());
			result= apm.sendPost(URL,param,apiArchivesReq,2);
		}else{
			logger.info("queryDataDetail(图片详情查询)end--->:参数缺省");
			return restResponse.failure("参数缺省");
		}
		logger.info("queryDataDetail(图片详情查询)end--->:成功");
		try {
			// The reply's data field is read as bytes, watermarked with name, and written straight
			// to the servlet output; if any step throws, including when data is missing, the raw
			// JSON reply text is written instead.
			byte[] bs = result.getBytes("data");
			bs = ArchivesPublicMethed.picAddWatermark(bs, name);
			response.getOutputStream().write(bs);
		}catch (Exception e){
			response.getWriter().write(result.toJSONString());
		}
		// Returns null because the body has already been written to the response.
		return null;
	}



	/**
	 * 查询是否存在档案
	 * @param restResponse
	 * @param model
	 * @return
	 */
	@SupportApi
	@RequestMapping(value = "queryHasData", method = RequestMethod.POST)
	public RestResponse queryHasData(String idCards, Model model, RestResponse restResponse) throws Exception{
		logger.info("queryHasData(查询是否存在档案)start--->:param:idCards:"+idCards);
		JSONObject result = new JSONObject();
		// Missing idCards produces ret -1 inside a success response, whereas the other query
		// endpoints return failure.
		if(!StringUtils.isNotBlank(idCards)) {
			logger.info("queryHasData(查询是否存在档案)end--->:参数缺省");
			result.put("ret", "-1");
			result.put("content", "缺少身份证号码信息");
			return restResponse.success(result);
		}
		HashMap<String, Object> param = new HashMap<>();
		param.put("idCards", idCards);
		apm.initParam(param);
		ApiArchivesReq apiArchivesReq = new ApiArchivesReq();
		apiArchivesReq.setReqParams(param.toString());
		// reqType 5 marks the last-change-time lookup used to tell whether archives exist.
		apiArchivesReq.setReqType("5");
		String URL = configLocalPropConfig.getPreview_archives_url()+"/api/archives/queryDataLastChangeTime";
		apiArchivesReq.setReqUrl(URL);
		logger.info("请求接口查询数据start--->:参数:"+param.toString());
		result=queryHasDataPost(result, param, apiArchivesReq, URL);
		logger.info("queryHasData(查询是否存在档案)end--->:result:"+result.toJSONString());
		return restResponse.success(result);
	}
	private JSONObject queryHasDataPost(JSONObject result, HashMap<String, Object> param, ApiArchivesReq apiArchivesReq,
			String URL) {
		// Posts the comma-separated ID list; entries answering code "1" are removed, their numbers
		// converted with changeIdCard, and all converted numbers are queried together in one
		// follow-up post to the same URL.
		result = apm.sendPost(URL,param,apiArchivesReq);
		JSONArray data = result.getJSONArray("data");
		if(data ==null){
			return result;
		}
		String idCards2="";
		for (Iterator<Object> iterator = data.iterator(); iterator.hasNext();) {
			JSONObject d = (JSONObject) iterator.next();
			String code = d.getString("code");
			//返回code为1时删除这个，并以转换后的身份证号重新查询
			if("1".equals(code)){
				String idCard = d.getString("idCard");
				idCards2+=ArchivesPublicMethed.changeIdCard(idCard)+",";
				iterator.remove();
			}
		}
		// Drops the trailing separator, e.g. "A,B," becomes "A,B".
		if(idCards2.indexOf(",")!=-1) {
			idCards2 = idCards2.substring(0, idCards2.lastIndexOf(","));
		}
		JSONObject result2 = new JSONObject();
		// The retry happens only if some entry had code "1"; otherwise result2 stays empty and
		// data2 is null.
		if(StringUtils.isNoneBlank(idCards2)) {
			// The same param map is reused, so the retry keeps the seeded values with only idCards
			// replaced, and apiArchivesReq still holds the first call's reqParams string.
			param.put("idCards", idCards2);
			result2 = apm.sendPost(URL, param, apiArchivesReq);
		}
		JSONArray data2 = result2.getJSONArray("data");
		// With no retry data, the removed code-1 entries are simply absent from the returned list.
		if(data2 ==null){
			result.put("data", data);
			return result;
		}
		for (Object object : data2) {
			JSONObject d = (JSONObject) object;
			String idCard = d.getString("idCard");
			// Each retried entry's idCard is passed through changeIdCard again before being
			// appended to the first call's data.
			d.put("idCard", ArchivesPublicMethed.changeIdCard(idCard));
			data.add(d);
		}
		result.put("data", data);
		return result;
	}

}
