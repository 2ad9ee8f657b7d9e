/*
 * Builds a short text from one A39 record loaded through A39Service and returns it in a JSON map
 * for the checkParty endpoint. It examines three dictionary codes on the record. The first code
 * equal to GB47621 or GB47622 picks a paired text field to start the message. Every other
 * non-empty code is turned into its GB4762 dictionary name and appended in parentheses. Any
 * exception is logged and leaves the map empty.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.pm.domain.model.A39;
import com.telvirel.cadresystem.business.pm.service.A39Service;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;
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
@RequestMapping(value = "${cadre.config.common.adminPath}/cardre/person/a39")
public class A39Controller extends BaseController {

    @Autowired
    private A39Service a39Service;

    /**
     * Example: a0141 matches GB47621 with a0144 "X", a3921 is some other code whose dictionary
     * name is "Y", and a3927 is empty, so the result is {"success": "X（Y）"}. A null record from
     * the service throws inside the try, so the caller gets an empty map.
     */
    @RequestMapping(value = "checkParty")
    @ResponseBody
    public Map<String, Object> save(A39 a39, Model model) {
        Map<String, Object> map = new HashMap<>();
        try {
            a39 = a39Service.get(a39);
            StringBuilder msg = new StringBuilder();
            String a0141 = a39.getA0141();
            String a3921 = a39.getA3921();
            String a3927 = a39.getA3927();
            // The codes are checked in the order a0141, a3921, a3927. Only the first match appends
            // its paired text (a0144, a3924 or a3930), so any later match adds nothing here.
            if (DictEnum.GB4762Enum.GB47621.toString().equals(a0141) || DictEnum.GB4762Enum.GB47622.toString().equals(a0141)) {
                msg.append(a39.getA0144());
            } else if (DictEnum.GB4762Enum.GB47621.toString().equals(a3921) || DictEnum.GB4762Enum.GB47622.toString().equals(a3921)) {
                msg.append(a39.getA3924());
            } else if (DictEnum.GB4762Enum.GB47621.toString().equals(a3927) || DictEnum.GB4762Enum.GB47622.toString().equals(a3927)) {
                msg.append(a39.getA3930());
            }
            List<String> list = new ArrayList<>();
            // Each code that is not one of the two matched values is collected on its own, so up
            // to three names can be joined. Empty codes are skipped rather than looked up.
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
            // The full-width parentheses and the "、" separator are added only when at least one
            // name was collected; two names "Y" and "Z" give "（Y、Z）".
            if (list != null && list.size() > 0) {
                msg.append("（");
                msg.append(StringUtils.join(list, "、"));
                msg.append("）");
            }

            map.put("success", msg.toString());
        } catch (Exception e) {
            // On failure no "success" key is put, so the returned map is empty.
            logger.error(e.getMessage(), e);
        }
        return map;
    }

}
