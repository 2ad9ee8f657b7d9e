/*
 * Serves the same check as the plain A39 endpoint under an /optimization path, wrapped in
 * ReturnMsg. An A39 record is loaded through A39Service, and the first of a0141, a3921 and a3927
 * holding GB47621 or GB47622 picks its companion value (a0144, a3924 or a3930) as the opening
 * text. The remaining non-empty codes become GB4762 dictionary names in full-width brackets.
 * Success returns the text under the success key; any failure is logged and returned as consFail
 * with the exception message.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.pm.domain.model.A39;
import com.telvirel.cadresystem.business.pm.service.A39Service;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;
import com.telvirel.cadresystem.framework.core.utils.ReturnMsg;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "${cadre.config.common.adminPath}/cardre/person/a39/optimization")
public class A39OptimizationController extends BaseController {

    @Autowired
    private A39Service a39Service;

    /**
     * The bound a39 is only the lookup key and is replaced by the stored record; nothing is saved
     * despite the method name.
     */
    @RequestMapping(value = "checkParty")
    @ResponseBody
    public ReturnMsg save(A39 a39, Model model) {
        try {
            // Built inside the try, so it exists only on the success path; the failure path
            // returns a message instead of a map.
            Map<String, Object> map = new HashMap<>();
            a39 = a39Service.get(a39);
            StringBuilder msg = new StringBuilder();
            String a0141 = a39.getA0141();
            String a3921 = a39.getA3921();
            String a3927 = a39.getA3927();
            // Tested in field order; only the first match adds its companion value, so a0141 =
            // GB47621 wins even if a3921 also matches.
            if (DictEnum.GB4762Enum.GB47621.toString().equals(a0141) || DictEnum.GB4762Enum.GB47622.toString().equals(a0141)) {
                msg.append(a39.getA0144());
            } else if (DictEnum.GB4762Enum.GB47621.toString().equals(a3921) || DictEnum.GB4762Enum.GB47622.toString().equals(a3921)) {
                msg.append(a39.getA3924());
            } else if (DictEnum.GB4762Enum.GB47621.toString().equals(a3927) || DictEnum.GB4762Enum.GB47622.toString().equals(a3927)) {
                msg.append(a39.getA3930());
            }
            // A field holding either code is left out of the brackets even when a previous field
            // already supplied the prefix.
            List<String> list = new ArrayList<>();
            if (!DictEnum.GB4762Enum.GB47621.toString().equals(a0141) && !DictEnum.GB4762Enum.GB47622.toString().equals(a0141) && !StringUtils.isEmpty(a0141)) {
                String name = DictUtils.getDictName(a0141, "GB4762");
                list.add(name);
            }
            if (!DictEnum.GB4762Enum.GB47621.toString().equals(a3921) && !DictEnum.GB4762Enum.GB47622.toString().equals(a3921) && !StringUtils.isEmpty(a3921)) {
                String name = DictUtils.getDictName(a3921, "GB4762");
                list.add(name);
            }
            if (!DictEnum.GB4762Enum.GB47621.toString().equals(a3927) && !DictEnum.GB4762Enum.GB47622.toString().equals(a3927) && !StringUtils.isEmpty(a3927)) {
                String name = DictUtils.getDictName(a3927, "GB4762");
                list.add(name);
            }
            // Example: a0141 = GB47622, a3921 = code X, a3927 = code Y give a0144 + "（" + name of
            // X + "、" + name of Y + "）".
            if (list != null && list.size() > 0) {
                msg.append("（");
                msg.append(StringUtils.join(list, "、"));
                msg.append("）");
            }

            map.put("success", msg.toString());
            // The map is wrapped as the success payload, so clients read the text under payload
            // key success.
            return ReturnMsg.consSuccess(map);
        } catch (Exception e) {
            // A null lookup result surfaces here as an exception from the first getter and becomes
            // consFail with its message.
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

}
