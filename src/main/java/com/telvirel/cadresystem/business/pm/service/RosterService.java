/*
 * Builds cadre roster query results and export files from roster data. Query methods tag the
 * selected unit ids with a temp id, insert them in batches, run the mapper query with that id and
 * the current role, and then delete the temp rows. exportCardre normalizes cadre objects, copies
 * photos and attachments under the base directory and renders XML tables. The two roster Excel
 * exports clone the template's third sheet, lay out person rows with page breaks from estimated
 * row heights, fill the catalog sheet and the cover date, and return a download URL.
 * exportLeaderExcel clones one sheet per unit group. setCell and reportExcelVoToMap use the same
 * column numbers, so the height estimate measures the texts that are written.
 */
package com.telvirel.cadresystem.business.pm.service;

import com.google.common.collect.Maps;
import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.aizzbplatformcenter.file.domain.dto.RequestDto;
import com.telvirel.cadresystem.business.datadocking.domain.model.ReportExcelVo;
import com.telvirel.cadresystem.business.datadocking.domain.model.ReportExcelVoTwo;
import com.telvirel.cadresystem.business.datadocking.domain.model.ReportLeaderExcelVo;
import com.telvirel.cadresystem.business.datadocking.domain.model.RosterRowHeight;
import com.telvirel.cadresystem.business.department.domain.mapper.TempB01idDao;
import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.business.department.domain.model.TempB01id;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.file.service.FileDealService;
import com.telvirel.cadresystem.business.pm.domain.mapper.RosterDao;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A02;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.business.pm.domain.model.exportCadreDomain.Cadre;
import com.telvirel.cadresystem.business.pm.domain.model.exportCadreDomain.TableA02;
import com.telvirel.cadresystem.business.pm.domain.model.exportCadreDomain.TableA08;
import com.telvirel.cadresystem.business.pm.domain.model.exportCadreDomain.TableA14;
import com.telvirel.cadresystem.business.pm.domain.model.exportCadreDomain.TableA15;
import com.telvirel.cadresystem.business.pm.domain.model.exportCadreDomain.TableA36;
import com.telvirel.cadresystem.business.pm.domain.model.exportCadreDomain.TableA39;
import com.telvirel.cadresystem.business.pm.domain.model.exportCadreDomain.TableA45;
import com.telvirel.cadresystem.business.pm.domain.model.exportCadreDomain.TableB01;
import com.telvirel.cadresystem.config.CommonConfig;
import com.telvirel.cadresystem.config.ConstantsConfig;
import com.telvirel.cadresystem.framework.core.service.CrudService;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonUtils;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;
import com.telvirel.cadresystem.framework.core.utils.FreeMarkers;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.UserUtils;
import com.telvirel.cadresystem.framework.core.utils.rosterinterface.POIUtilsForRoster;
import com.telvirel.cadresystem.framework.core.utils.rosterinterface.RosterRule;
import com.telvirel.cadresystem.framework.core.utils.rosterinterface.vo.RosterSearchParam;
import com.telvirel.cadresystem.framework.core.web.page.PageResult;

import freemarker.template.Configuration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class RosterService extends CrudService<RosterDao, CardrePerson> {

    /**
     * Rows written through this mapper pair a unit id with a per-call temp id. The roster queries
     * receive that temp id, and the rows are removed by it once the query has returned.
     */
    @Autowired
    private TempB01idDao tempB01idDao;
    /**
     * Supplies the project name and base directory. These rewrite stored web-style paths into
     * local file paths and locate the temp folder where exportCardre writes photos, attachments
     * and XML tables.
     */
    @Autowired
    private CommonConfig configValue;

    /**
     * Used here only to load the row-height rules for a model name. The Excel exports pass those
     * rules to the row-height estimator.
     */
    @Autowired
    private RosterDao rosterDao;

    /**
     * Resolves storage paths and fetches files stored by key. exportCardre uses it for photos that
     * are not on local disk, and exportHdExcelForQueryAnalyse uses it to get the folder it writes
     * into.
     */
    @Autowired
    private FileUtil fileUtil;

    /**
     * Turns a workbook or a stored file name into the download URL that the export methods return.
     */
    @Autowired
    private FileDealService fileDealService;

    /**
     * Returns every row the mapper yields for the search, with the total set to that list's size
     * rather than taken from a separate count. When selectDepts is null or empty, no temp id is
     * set and the query runs with only the role and the other search fields.
     */
    public PageResult<CardrePerson> findPage2JW(RosterSearchParam rosterSearchParam) {
        //前台带入
        String selectDepts = rosterSearchParam.getSelectDepts();
        // Stays null when no units were selected, and that null also skips the cleanup delete at
        // the end.
        String uuid = null;

        //角色权限
        rosterSearchParam.setRoleId(UserUtils.getCurrentUserRole());
        // Filled only when units were selected. Each entry pairs one selected unit id with this
        // call's temp id.
        List<TempB01id> tempB01idList = new ArrayList<>();

        if (!StringUtils.isEmpty(selectDepts)) {
            // A fresh random UUID with its hyphens stripped gives a 32-character tag, so rows
            // inserted by concurrent calls carry different temp ids.
            uuid = UUID.randomUUID().toString().replaceAll("-", "");
            rosterSearchParam.setTempId(uuid);
            // Duplicate ids in the input produce duplicate temp rows. An empty segment between two
            // commas becomes an empty id, while trailing empty segments are dropped by
            // String.split.
            String[] deptSplit = selectDepts.split(",");
            for (String dept : deptSplit) {
                TempB01id tempB01id = new TempB01id();
                tempB01id.setB01_id(dept);
                tempB01id.setTemp_id(uuid);
                tempB01idList.add(tempB01id);
            }
            //开始插入数据
            int i = 0;
            // insertLength counts the rows still to insert, and i is the start of the next batch.
            // For example, 12001 ids are inserted as batches of 5000, 5000 and 2001.
            int insertLength = tempB01idList.size();
            //分批插入，单次传入5000
            while (insertLength > 5000) {
                // subList(i, i + 5000) is a view over the list, so each batch passes a window of
                // the same entries without copying them.
                tempB01idDao.insertList(tempB01idList.subList(i, i + 5000));
                i += 5000;
                insertLength -= 5000;
            }
            //处理余数
            if (insertLength > 0) {
                // Runs only when a remainder is left. For an input of exactly 10000 ids, the loop
                // inserts two full batches and nothing remains here.
                tempB01idDao.insertList(tempB01idList.subList(i, i + insertLength));
            }

        }
        // The query has to run after the inserts and before the delete, because the search
        // parameter carries the temp id whose rows must exist at query time.
        List<CardrePerson> cardrePeople = dao.findlistPage(rosterSearchParam);
        PageResult<CardrePerson> pageResult = new PageResult();
        // The total is the size of the returned list. A caller that needs a count beyond what the
        // mapper returned will not get it here.
        pageResult.setTotal(cardrePeople.size());
        pageResult.setRows(cardrePeople);

        //删除
        if (uuid != null) {
            // Removes only this call's rows, matched by temp id. It is skipped when no units were
            // selected.
            tempB01idDao.deleteByTempId(uuid);
        }
        return pageResult;
    }

    /**
     * @Description 干部花名册数据
     */
    public List<ReportExcelVoTwo> findJWRosterData(List<TempB01id> tempB01ids, String tempId) {
        //开始插入数据
        int i = 0;
        // The caller supplies both the rows and the temp id, and each row is expected to already
        // carry that id. Here the batches hold 3000 rows: 7000 rows become inserts of 3000, 3000
        // and 1000. An empty list inserts nothing, yet the query and delete still run.
        int insertLength = tempB01ids.size();
        //分批插入，单次传入3000
        while (insertLength > 3000) {
            tempB01idDao.insertList(tempB01ids.subList(i, i + 3000));
            i += 3000;
            insertLength -= 3000;
        }
        //处理余数
        if (insertLength > 0) {
            tempB01idDao.insertList(tempB01ids.subList(i, i + insertLength));
        }
        // The query receives the temp id and the current user's role. It runs between the inserts
        // and the delete so the staged unit ids are present while it reads.
        List<ReportExcelVoTwo> cadreListTwo = dao.findJwRosterData(tempId, UserUtils.getCurrentUserRole());

        //删除
        tempB01idDao.deleteByTempId(tempId);
        // The temp rows are deleted before this return, whatever the query returned.
        return cadreListTwo;
    }


    /**
     * Normalizes each cadre for export and copies its photo and attachments into the temp folder
     * under the base directory. It then flattens the child lists of all cadres and renders seven
     * XML files under temp/Tables from FreeMarker templates.
     */
    public void exportCardre(List<Cadre> results, Configuration configuration) throws Exception {
        // These six lists gather the child records of every cadre, so each XML table is rendered
        // once for the whole export rather than once per cadre.
        List<TableA02> a02List = new ArrayList();
        List<TableA39> a39List = new ArrayList();
        List<TableA36> a36List = new ArrayList();
        List<TableA15> a15List = new ArrayList();
        List<TableA45> a45List = new ArrayList();
        List<TableB01> b01List = new ArrayList();

        // The model map is shared by all seven template renders. Each put adds a key, so later
        // templates also see the keys put before them.
        Map result = new HashMap();
        for (Cadre cadre : results) {

            // Each cadre is changed in place, and the same Cadre objects are later exposed to the
            // templates under "a01".
            cadre.setA0144B(CardrePersonUtils.formatParty(cadre.getA0144B()));
            String a0128 = cadre.getA0128();
            // When A0128 equals either GBT22613 enum value, A0127 becomes the first value and
            // A0128 is cleared. Any other code sets A0127 to the second value and replaces A0128
            // with its dictionary name under "GB/T2261.3", with "" as the fallback.
            if (DictEnum.GBT22613Enum.GBT226131.toString().equals(a0128) || DictEnum.GBT22613Enum.GBT226132.toString().equals(a0128)) {
                cadre.setA0127(DictEnum.GBT22613Enum.GBT226131.toString());
                cadre.setA0128("");
            } else {
                cadre.setA0127(DictEnum.GBT22613Enum.GBT226132.toString());
                cadre.setA0128(DictUtils.getDictChname(a0128, "GB/T2261.3", ""));
            }
            // A blank A1701 is normalized to "" so the replacements below never see null.
            String a1701 = "";
            if (StringUtils.isNotBlank(cadre.getA1701())) {
                a1701 = cadre.getA1701();
            } else {
                a1701 = "";
            }
            // Runs of the thin, em and en space entities collapse into one space, and runs of the
            // dash characters in the class become "--". For example, "1990&emsp;&emsp;2000"
            // becomes "1990 2000".
            a1701 = a1701.replaceAll("(&thinsp;|&emsp;|&ensp;)+", " ").replaceAll("[—|—|-|－|-]+", "--");
            cadre.setA1701(a1701);
            // All six flags are reset to "0" before the A14 scan. Each A14 entry whose A1404B
            // matches one enum value sets its own flag to "1", and nothing in the scan resets a
            // flag to "0".
            cadre.setA1401A("0");
            cadre.setA1401B("0");
            cadre.setA1401C("0");
            cadre.setA1401D("0");
            cadre.setA1401F("0");
            cadre.setA1401G("0");
            List<TableA14> a14List = cadre.getA14();
            if (a14List != null && a14List.size() > 0) {
                for (TableA14 a14 : a14List) {
                    // The comparisons run in order, and each entry sets at most one flag. Entries
                    // that match none of the values are ignored.
                    if (DictEnum.ZB6501Enum.ZB650116.toString().equals(a14.getA1404B())) {
                        cadre.setA1401A("1");
                    } else if (DictEnum.ZB6501Enum.ZB6501161.toString().equals(a14.getA1404B())) {
                        cadre.setA1401B("1");
                    } else if (DictEnum.ZB6501Enum.ZB6501162.toString().equals(a14.getA1404B())) {
                        cadre.setA1401C("1");
                    } else if (DictEnum.ZB6501Enum.ZB6501163.toString().equals(a14.getA1404B())) {
                        cadre.setA1401D("1");
                    } else if (DictEnum.ZB6501Enum.ZB6501164.toString().equals(a14.getA1404B())) {
                        cadre.setA1401F("1");
                    } else if (DictEnum.ZB6501Enum.ZB6501165.toString().equals(a14.getA1404B())) {
                        cadre.setA1401G("1");
                        // A1401H is written only for ZB6501165 entries: the entry's A1404A, or ""
                        // when blank. With several such entries, the last one wins.
                        cadre.setA1401H(org.apache.commons.lang3.StringUtils.isNotBlank(a14.getA1404A()) ? a14.getA1404A() : "");
                    }
                }
            }

            //更换照片中的项目部署地址
            String a5714 = "";
            // A0106 holds the stored photo path. The literal "|/" plus the project name is
            // replaced by the base directory. For example, with project "app" and base "/data",
            // "|/app/p/1.jpg" becomes "/data/p/1.jpg".
            if (StringUtils.isNotBlank(cadre.getA0106())) {
                a5714 = cadre.getA0106();
            } else {
                a5714 = "";
            }
            a5714 = a5714.replace("|/" + configValue.getProjectName(), configValue.getBasedir());
            //上传路径 copy到临时目录
            File a5714File = new File(a5714);
            // After the file-storage lookup, the resolved local path replaces a5714. The exists
            // check below therefore covers both a photo found on disk and one fetched by key.
            if (!a5714File.exists() && StringUtils.isNotBlank(a5714)) {
                // a photo kept by file key (upload, import): the host's file storage holds it
                a5714 = fileUtil.getLoadingFilePath(fileUtil.getDownFileUrl((RequestDto) null, a5714), a5714);
                a5714File = new File(a5714);
            }
            if (a5714File.exists()) {
                // The photo is copied as basedir/temp/Photos/{A00}.jpg, and A0106 then holds only
                // that file name. A missing source or a missing copy leaves A0106 as "".
                String imgPath = configValue.getBasedir() + "/temp/Photos/{" + cadre.getA00() + "}.jpg";
                // Both streams close through try-with-resources. FileOutputStream needs
                // basedir/temp/Photos to exist already and replaces any earlier file with the same
                // A00 name. A failure to open either stream throws out of exportCardre.
                try (FileInputStream photoIn = new FileInputStream(a5714); FileOutputStream photoOut = new FileOutputStream(imgPath)) {
                    IOUtils.copy(photoIn, photoOut);
                }
                File imgFile = new File(imgPath);
                if (imgFile.exists()) {
                    cadre.setA0106("{" + cadre.getA00() + "}.jpg");
                } else {
                    cadre.setA0106("");
                }
            } else {
                cadre.setA0106("");
            }

            // The four date fields go through dian2GangDate before rendering. A02 and A36 dates
            // are converted the same way after all cadres have been flattened.
            cadre.setA0107(CardrePersonUtils.dian2GangDate(cadre.getA0107()));
            cadre.setA0144(CardrePersonUtils.dian2GangDate(cadre.getA0144()));
            cadre.setA0504(CardrePersonUtils.dian2GangDate(cadre.getA0504()));
            cadre.setA0134(CardrePersonUtils.dian2GangDate(cadre.getA0134()));

            // The A08 list is iterated without a null check, so every cadre is expected to carry a
            // list, possibly empty.
            List<TableA08> a08 = cadre.getA08();
            String a0806a, a0806b, eduSch, degSch;
            // Entries whose A0837 is ZB1231 fill the A-side fields, and entries with ZB1232 fill
            // the B-side fields. In each group, an A0834 of SYS_SF1 copies the education text and
            // appends the school eduSch. An A0914 of SYS_SF1 copies the degree text and appends
            // degSch.
            for (TableA08 a : a08) {
                // Both accumulators are re-read from the cadre on each pass, so texts appended by
                // earlier A08 entries are kept and extended.
                a0806a = cadre.getA0806A();
                a0806b = cadre.getA0806B();
                // eduSch joins A0814 and A0824, and degSch joins A0907 and A0824, with blanks
                // treated as "". When both are blank, the appended text is "".
                eduSch = (StringUtils.isNotBlank(a.getA0814()) ? a.getA0814() : "") + (StringUtils.isNotBlank(a.getA0824()) ? a.getA0824() : "");
                degSch = (StringUtils.isNotBlank(a.getA0907()) ? a.getA0907() : "") + (StringUtils.isNotBlank(a.getA0824()) ? a.getA0824() : "");

                if (DictEnum.ZB123Enum.ZB1231.toString().equals(a.getA0837())) {
                    if (DictEnum.SYS_SFEnum.SYS_SF1.toString().equals(a.getA0834())) {
                        cadre.setA0801A(a.getA0801B());
                        if (StringUtils.isBlank(a0806a)) {
                            cadre.setA0806A(eduSch);
                        } else {
                            // A text is appended only when it differs from the whole current
                            // value, with no separator. "X" followed by eduSch "Y" gives "XY",
                            // while "X" followed by "X" stays "X".
                            if (StringUtils.isNotBlank(a0806a) && !a0806a.equals(eduSch)) {
                                cadre.setA0806A(a0806a + eduSch);
                            }
                        }
                        // The value is re-read so the degree step compares against what the
                        // education step just wrote. An identical degSch is then not appended a
                        // second time.
                        a0806a = cadre.getA0806A();
                    }
                    if (DictEnum.SYS_SFEnum.SYS_SF1.toString().equals(a.getA0914())) {
                        cadre.setA0830A(a.getA0901B());
                        if (StringUtils.isBlank(a0806a)) {
                            cadre.setA0806A(degSch);
                        } else {
                            if (StringUtils.isNotBlank(a0806a) && !a0806a.equals(degSch)) {
                                cadre.setA0806A(a0806a + degSch);
                            }
                        }
                    }
                } else if (DictEnum.ZB123Enum.ZB1232.toString().equals(a.getA0837())) {
                    if (DictEnum.SYS_SFEnum.SYS_SF1.toString().equals(a.getA0834())) {
                        cadre.setA0801B(a.getA0801B());
                        if (StringUtils.isBlank(a0806b)) {
                            cadre.setA0806B(eduSch);
                        } else {
                            if (StringUtils.isNotBlank(a0806b) && !a0806b.equals(eduSch)) {
                                cadre.setA0806B(a0806b + eduSch);
                            }
                        }
                        // Same refresh as on the full-time side, so the B-side degree text is
                        // compared with the updated B-side value.
                        a0806b = cadre.getA0806B();
                    }
                    if (DictEnum.SYS_SFEnum.SYS_SF1.toString().equals(a.getA0914())) {
                        cadre.setA0830B(a.getA0901B());
                        if (StringUtils.isBlank(a0806b)) {
                            cadre.setA0806B(degSch);
                        } else {
                            if (StringUtils.isNotBlank(a0806b) && !a0806b.equals(degSch)) {
                                cadre.setA0806B(a0806b + degSch);
                            }
                        }
                    }
                }
            }

            // Only non-empty child lists are merged. A null list is skipped, as is an empty one.
            List<TableA02> a02 = cadre.getA02();
            List<TableA39> a39 = cadre.getA39();
            List<TableA36> a36 = cadre.getA36();
            List<TableA15> a15 = cadre.getA15();
            List<TableA45> a45 = cadre.getA45();
            List<TableB01> b01 = cadre.getB01();


            // addAll copies the references, not the objects, so the date changes made to these
            // lists later also show in each cadre's own lists.
            if (a02 != null && a02.size() > 0)
                a02List.addAll(a02);
            if (a39 != null && a39.size() > 0)
                a39List.addAll(a39);
            if (a36 != null && a36.size() > 0)
                a36List.addAll(a36);
            if (a15 != null && a15.size() > 0)
                a15List.addAll(a15);
            if (a45 != null && a45.size() > 0)
                a45List.addAll(a45);
            if (b01 != null && b01.size() > 0)
                b01.stream().filter(b -> b01List.stream().noneMatch(o -> o.getB00().equals(b.getB00()))).forEach(b01List::add);
        }

        // These dates are converted after flattening. Any record that also sits in a cadre's own
        // list is changed there too.
        for (TableA02 a02 : a02List) {
            a02.setA0243(CardrePersonUtils.dian2GangDate(a02.getA0243()));
        }

        for (TableA36 a36 : a36List) {
            a36.setA3607(CardrePersonUtils.dian2GangDate(a36.getA3607()));
        }

        int a45Id = 0;
        for (TableA45 a45 : a45List) {
            // The stored value is read into a local copy first, because setFilename below
            // overwrites the field before the path part is split out.
            String filename = StringUtils.isNotBlank(a45.getFilename()) ? a45.getFilename() : "";
            // Uses the last "/" when it sits past position 0, and otherwise the last "\". For
            // "k,/app/f/a.pdf" the index points at the slash before "a.pdf".
            int a45Index = filename.lastIndexOf("/") > 0 ? filename.lastIndexOf("/") : filename.lastIndexOf("\\");
            //文件线上名称
            String FILENAME = "";
            // A separator found at index 0, or none at all, yields an empty exported file name.
            if (a45Index > 0) {
                FILENAME = filename.substring(a45Index + 1);
            } else {
                FILENAME = "";
            }

            a45.setFilename(FILENAME);

            //文件路径
            String[] fileNames = filename.split(",");
            if (fileNames.length > 1) {
                String filePath = fileNames[1].replace("/" + (configValue.getProjectName()), configValue.getBasedir());
                // Each cadre gets its own attachment folder named after A00, created with parent
                // folders on first use.
                String newPath = configValue.getBasedir() + "/temp/attachment/" + a45.getA00();
                File newFile = new File(newPath);
                if (!newFile.exists())
                    newFile.mkdirs();
                File srcFile = new File(filePath);
                //文件也copy到临时存放目录
                if (srcFile.exists()) {
                    try (FileInputStream attachIn = new FileInputStream(filePath); FileOutputStream attachOut = new FileOutputStream(newPath + "/" + FILENAME)) {
                        org.apache.commons.io.IOUtils.copy(attachIn, attachOut);
                    }
                }
            }
        }

        // Rendering starts only after every cadre and every child record has been normalized, so
        // each table sees final values.
        result.put("a01", results);
        FreeMarkers.create(result, configValue.getBasedir() + "/temp/Tables/A01.xml", "tableA01.ftl", configuration, "UTF-8");


        result.put("a02", a02List);
        FreeMarkers.create(result, configValue.getBasedir() + "/temp/Tables/A02.xml", "tableA02.ftl", configuration, "UTF-8");

        result.put("a39", a39List);
        FreeMarkers.create(result, configValue.getBasedir() + "/temp/Tables/A39.xml", "tableA39.ftl", configuration, "UTF-8");

        result.put("a36", a36List);
        FreeMarkers.create(result, configValue.getBasedir() + "/temp/Tables/A36.xml", "tableA36.ftl", configuration, "UTF-8");

        result.put("a15", a15List);
        FreeMarkers.create(result, configValue.getBasedir() + "/temp/Tables/A15.xml", "tableA15.ftl", configuration, "UTF-8");

        result.put("b01", b01List);
        FreeMarkers.create(result, configValue.getBasedir() + "/temp/Tables/B01.xml", "tableB01.ftl", configuration, "UTF-8");

        result.put("a45", a45List);
        // The attachment records are rendered into FILEINFO.xml, which still holds each file name
        // after its copy into temp/attachment.
        FreeMarkers.create(result, configValue.getBasedir() + "/temp/Tables/FILEINFO.xml", "fileinfo.ftl", configuration, "UTF-8");
    }

    /**
     * Builds the unit roster. A unit header is written each time a row's unit id differs from the
     * previous row's, so rows of one unit are expected to be adjacent. If a unit returns after
     * another unit, it gets a second header, and its catalog entry keeps its first position but
     * takes the later page number. className selects both the row-height rules and the cell
     * styles.
     */
    public String exportHdExcel(RosterRule rosterRule, List<ReportExcelVo> dataList, String className, HttpServletRequest request, HttpServletResponse response) throws Throwable {
        /**
         * @Description 单位动态高度逻辑处理
         * 1、单位及人员写入由模板克隆出的sheet页，单个sheet页达到最大页数后再克隆新的sheet页
         * 2、按页面高度分页，标题行高度取自模板
         * 3、如果预算出来的高度大于分页高度，则插入分页符，并在新一页重复标题行
         */
        RosterRowHeight rosterRowHeight = new RosterRowHeight();
        // The height rules stored for this model drive getRowMaxHeight, which estimates each
        // person row's height from its cell texts.
        rosterRowHeight.setModel(className);
        List<RosterRowHeight> rosterRowHeightList = rosterDao.listRosterRowHeight(rosterRowHeight);

        // The template file comes from the rule. Its name decides the format: ".xlsx" opens with
        // XSSF and anything else with HSSF.
        File file = new File(rosterRule.getFilePath());
        FileInputStream fins = new FileInputStream(file);
        Workbook wb = null;
        XSSFWorkbook wb1 = null;
        //兼容 2007+
        if (file.getName().endsWith(".xlsx")) {
            // .xlsx files are opened with XSSF, which keeps every row in memory, so earlier rows
            // such as the title rows can still be read and copied.
            // Any other extension is read in the older HSSF format.
            wb1 = new XSSFWorkbook(fins);
            /**
             * 所有行都保留在内存中以便随机访问
             */
            wb = wb1;
        } else {
            //兼容 2007-
            POIFSFileSystem fs = new POIFSFileSystem(fins);
            // The HSSF path reads the file through POIFSFileSystem, so the file must be an OLE2
            // workbook.
            wb = new HSSFWorkbook(fs);
        }

        /**
         * logkey: 目录key
         * logValue:目录页码
         */
        Map<String, String> b01Page = Maps.newLinkedHashMap();

        logger.info("--------------------------单位以及人员信息sheet页开始--------------------------");
        // Two styles are shared by all person rows. The centered one is used for most columns, and
        // the left-aligned one for columns 1, 10 and 12.
        CellStyle cellStyleForRoster = POIUtilsForRoster.createCellStyleForRoster(wb, className, HorizontalAlignment.CENTER, VerticalAlignment.CENTER);
        CellStyle cellStyleForRosterSpical = POIUtilsForRoster.createCellStyleForRoster(wb, className, HorizontalAlignment.LEFT, VerticalAlignment.CENTER);

        // A new data sheet is started when startPage equals 1000 times (commonSheetIndex - 2). If
        // the template has exactly three sheets, the first clone sits at index 3, so it takes
        // pages up to 1000 and the next clone takes pages up to 2000.
        int maxPageNum = 1000;//默认最大保存1000页
        //克隆二层 模板中的第三个sheet
        int modelSheetIndex = 2;
        wb.getSheetAt(modelSheetIndex);
        // The clone is the sheet being written. The template at index 2 stays in place so later
        // clones start from clean title rows, and it is removed only after all rows are written.
        Sheet commonSheet = wb.cloneSheet(modelSheetIndex);
        int commonSheetIndex = wb.getSheetIndex(commonSheet);
        wb.setSheetName(commonSheetIndex, "常用");
        //模板中的标题行
        Row b01FromRow = commonSheet.getRow(0);
        //模板中的标题二行1
        Row a01Title1Row = commonSheet.getRow(1);
        //模板中的标题二行2
        Row a01Title2Row = commonSheet.getRow(2);

        //index:当前sheet页中最底层那一行的行号，默认下标0,标题行是复制出来的
        int index = 0;
        //startPage:起始页，默认从第一页开始，记录当前为哪一页
        int startPage = 1;
        //tempHigh:用来表示当前高度记录
        int tempHigh = 0;

        // All heights are compared against this page height. tempHigh accumulates the titles and
        // rows on the current page.
        int pageHigh = ConstantsConfig.EXPORT_HD_EXCEL_PAGE_HIGH;

        /**
         * 获取模板中的标题行高度
         */
        int titleHeight = (int) (b01FromRow.getHeightInPoints() + a01Title1Row.getHeightInPoints() + a01Title2Row.getHeightInPoints());

        // With no data, the clone keeps only its template rows. The print area, catalog and cover
        // are still produced.
        if (dataList != null && dataList.size() > 0) {
            String tempB01Id = "";
            for (ReportExcelVo reportExcelVo : dataList) {
                B01 b01 = reportExcelVo.getB01();
                String b01Id = b01.getId();
                String b0101 = b01.getB0101();
                String b0104 = b01.getB0104();
                // The header branch runs only when the unit id changes. Person rows of the same
                // unit then flow on without a new header unless a page break forces one.
                if (!tempB01Id.equals(b01Id)) {
                    //之前已选中的单位id
                    tempB01Id = b01Id;
                    // A new page starts when the header alone will not fit. The else branch also
                    // checks whether the header plus the first person row will fit, so a header is
                    // not left alone at the bottom of a page.
                    if (tempHigh + titleHeight > pageHigh) {
                        //当前sheet页达到最大页数时新建sheet页
                        if (startPage == maxPageNum * (commonSheetIndex - 2)) {
                            //设置下打印区域
                            wb.setPrintArea(commonSheetIndex, "$A$1:$S$" + (commonSheet.getLastRowNum() + 1));
                            //创建新sheet页
                            commonSheet = wb.cloneSheet(modelSheetIndex);
                            // After a clone, the title rows are re-read from the new sheet and
                            // index returns to 0. The next header then writes the unit name into
                            // the clone's own first title row instead of copying rows.
                            commonSheetIndex += 1;
                            wb.setSheetName(commonSheetIndex, "常用" + (commonSheetIndex - 2));
                            b01FromRow = commonSheet.getRow(0);
                            a01Title1Row = commonSheet.getRow(1);
                            a01Title2Row = commonSheet.getRow(2);
                            index = 0;
                            logger.info("新建sheet=====" + startPage);
                        } else {
                            //分页
                            commonSheet.setRowBreak(index - 1);
                        }
                        //重置当前页行高
                        tempHigh = 0;
                        //增加页码
                        startPage += 1;
                    } else {
                        // The height is estimated only when the row carries a person. A unit-only
                        // row adds nothing to the check below.
                        Integer rowMaxHeight = 0;
                        if (reportExcelVo.getA01() != null) {
                            rowMaxHeight = POIUtilsForRoster.getRowMaxHeight(reportExcelVoToMap(reportExcelVo), rosterRowHeightList);
                        }
                        if (tempHigh + titleHeight + rowMaxHeight > pageHigh && reportExcelVo.getA01() != null) {
                            if (startPage == maxPageNum * (commonSheetIndex - 2)) {
                                //设置下打印区域
                                wb.setPrintArea(commonSheetIndex, "$A$1:$S$" + (commonSheet.getLastRowNum() + 1));
                                //创建新sheet页
                                commonSheet = wb.cloneSheet(modelSheetIndex);
                                commonSheetIndex += 1;
                                wb.setSheetName(commonSheetIndex, "常用" + (commonSheetIndex - 2));
                                b01FromRow = commonSheet.getRow(0);
                                a01Title1Row = commonSheet.getRow(1);
                                a01Title2Row = commonSheet.getRow(2);
                                index = 0;
                                logger.info("新建sheet=====" + startPage);
                            } else {
                                //否则即可分页
                                commonSheet.setRowBreak(index - 1);
                            }
                            //重置当前页高度记录
                            tempHigh = 0;
                            //增加页码
                            startPage += 1;
                        }
                    }

                    //当前这一页的起始位置
                    if (StringUtils.isNotEmpty(b0104)) {
                        // For a unit that starts a new page this records the new page number. For
                        // one that fits, it records the current page. A repeated key overwrites
                        // its value.
                        b01Page.put(b01Id + "^" + b0104, startPage + "");
                    } else {
                        b01Page.put(b01Id + "^" + b0101, startPage + "");
                    }

                    /*复制标题行*/
                    if (index == 0) {
                        // At index 0 the sheet still holds its template title rows, so only the
                        // unit name is set. At any other index, all three title rows are copied
                        // down from rows 0 to 2.
                        b01FromRow.getCell(0).setCellValue(b0101);
                    } else {
                        //标题行 深复制 限制
                        Row b01ToRow = commonSheet.createRow(index);
                        POIUtilsForRoster.copyRow(wb, commonSheet, b01FromRow, b01ToRow, false);
                        b01ToRow.getCell(0).setCellValue(b0101);

                        //复制二标题行1
                        Row a01Title1ToRow = commonSheet.createRow(index + 1);
                        POIUtilsForRoster.copyRow(wb, commonSheet, a01Title1Row, a01Title1ToRow, true);

                        //复制二标题行2
                        Row a01Title2ToRow = commonSheet.createRow(index + 2);
                        POIUtilsForRoster.copyRow(wb, commonSheet, a01Title2Row, a01Title2ToRow, true);
                    }
                    //添加标题占的行高
                    tempHigh += titleHeight;
                    //下标index往下移动，外层循环共三个下标位置 标题  标题二1，标题二2，正式人员从第四个位置开始
                    index += 3;
                }

                /*构建绘制表格数据*/
                A01 a01 = reportExcelVo.getA01();
                /*因为单位也会有数据，所以这里有个数据为空的判断*/
                if (a01 != null) {
                    //预估当前人员行的最大行高
                    Integer rowMaxHeight = POIUtilsForRoster.getRowMaxHeight(reportExcelVoToMap(reportExcelVo), rosterRowHeightList);

                    // Example: with a page height of 800, a title height of 70, tempHigh 760 and a
                    // row height of 50, the total of 810 overflows. The page breaks, the header
                    // repeats (tempHigh 70), and after the row is written tempHigh is 120.
                    if ((tempHigh + rowMaxHeight) > pageHigh) {
                        //当前sheet页达到最大页数时新建sheet页
                        if (startPage == maxPageNum * (commonSheetIndex - 2)) {
                            //设置下打印区域
                            wb.setPrintArea(commonSheetIndex, "$A$1:$S$" + (commonSheet.getLastRowNum() + 1));
                            //创建新sheet页
                            commonSheet = wb.cloneSheet(modelSheetIndex);
                            commonSheetIndex += 1;
                            wb.setSheetName(commonSheetIndex, "常用" + (commonSheetIndex - 2));
                            b01FromRow = commonSheet.getRow(0);
                            a01Title1Row = commonSheet.getRow(1);
                            a01Title2Row = commonSheet.getRow(2);
                            index = 0;
                            logger.info("新建sheet=====" + startPage);
                        } else {
                            //分页
                            commonSheet.setRowBreak(index - 1);
                        }
                        //重置
                        tempHigh = 0;
                        //增加页码
                        startPage += 1;
                        /*复制标题行*/
                        if (index == 0) {
                            // A header repeated after a page break shows the same unit name. The
                            // catalog is not updated here, so it keeps the page where the unit
                            // began.
                            b01FromRow.getCell(0).setCellValue(b0101);
                        } else {
                            //标题行 深复制 限制
                            Row b01ToRow = commonSheet.createRow(index);
                            POIUtilsForRoster.copyRow(wb, commonSheet, b01FromRow, b01ToRow, false);
                            b01ToRow.getCell(0).setCellValue(b0101);

                            //复制二标题行1
                            Row a01Title1ToRow = commonSheet.createRow(index + 1);
                            POIUtilsForRoster.copyRow(wb, commonSheet, a01Title1Row, a01Title1ToRow, true);

                            //复制二标题行2
                            Row a01Title2ToRow = commonSheet.createRow(index + 2);
                            POIUtilsForRoster.copyRow(wb, commonSheet, a01Title2Row, a01Title2ToRow, true);
                        }
                        //添加标题占的行高
                        tempHigh += titleHeight;
                        index += 3;
                    }
                    // The row is created at the current bottom index. setCell fills columns 0–7,
                    // 9–12 and 16–18, and leaves columns 8 and 13–15 as the row was created.
                    Row a01SpecToRow = commonSheet.createRow(index);
                    /**
                     * @Description 导出逻辑
                     * 录好数据，存入sheet对应行内
                     */
                    setCell(a01SpecToRow, reportExcelVo, a01, cellStyleForRoster, cellStyleForRosterSpical);
                    //添加当前行高
                    tempHigh += rowMaxHeight;
                    //下标后移一位
                    index += 1;
                }
            }

        }

        //设置下打印区域
        wb.setPrintArea(commonSheetIndex, "$A$1:$S$" + (commonSheet.getLastRowNum() + 1));

        //删除模板sheet页
        wb.removeSheetAt(modelSheetIndex);
        logger.info("--------------------------单位以及人员信息sheet页结束--------------------------");

        logger.info("--------------------------单位目录sheet页开始--------------------------");
        // The catalog sheet sits at index 1 and is not shifted by removing the template at index
        // 2.
        Sheet catalogSheet = wb.getSheetAt(1);
        // The loop below calls getRow and getCell without null checks, so every row and cell it
        // reaches must exist once this call returns.
        POIUtilsForRoster.copyCatalog(wb, catalogSheet, b01Page.size());

        //获取当前b01页码的最后一个值
        String lastKey = null;
        // Walks all keys to find the last one in insertion order. The final-entry merge check
        // compares against it.
        for (String key : b01Page.keySet()) {
            lastKey = key;
        }
        // Catalog entries are laid out in blocks of 24 rows per column pair: the name in lieIndex
        // and the page in lieIndex + 1. Four pairs, in columns 1/2, 3/4, 5/6 and 7/8, fill one
        // 25-row catalog page starting at row 2.
        int rowIndex = 2;
        int lieIndex = 1;
        int count = 0;
        int lieCount = 0;
        int pageCount = 0;
        //比较相同b01页码value值
        String b01PageNum = "";
        //相同b01记录下开始位置,默认下标从2开始
        int startRegionRowIndex = 0;
        //相同b01第一列(一列名称，一列页码)，当前列值
        int startRegionColIndex = 0;
        for (java.util.Map.Entry<String, String> entry : b01Page.entrySet()) {
            Row row = catalogSheet.getRow(rowIndex);
            Cell b01Cell = row.getCell(lieIndex);
            String[] b0104 = entry.getKey().split("\\^");
            // The unit name is taken after the "^" separator. A name that itself contains "^" is
            // cut at that point.
            b01Cell.setCellValue(b0104[1]);
            Cell pageCell = row.getCell(lieIndex + 1);
            pageCell.setCellValue(entry.getValue());

            //如果循环到最后一个值
            if (entry.getKey().equals(lastKey)) {
                //判断是否是相同首页
                if (startRegionRowIndex < rowIndex && startRegionRowIndex != 0 && startRegionColIndex != 0) {
                    if (b01PageNum.equals(entry.getValue())) {
                        /*合并页码单元格*/
                        POIUtilsForRoster.addMergedRegion(catalogSheet, startRegionRowIndex, rowIndex, startRegionColIndex, lieIndex + 1);
                    }
                }
            }

            // Consecutive entries with the same page number get their page cells merged. For
            // example, A and B on page 1 followed by C on page 2: reaching C merges rows 2–3 in
            // column 2, and then C starts a new run at row 4.
            if (!b01PageNum.equals(entry.getValue())) {
                //b01不等于之前拿来比较的值
                if (!"".equals(b01PageNum) && startRegionRowIndex < rowIndex - 1) {
                    /*合并页码单元格*/
                    POIUtilsForRoster.addMergedRegion(catalogSheet, startRegionRowIndex, rowIndex - 1, startRegionColIndex, lieIndex + 1);
                }

                startRegionRowIndex = rowIndex;
                startRegionColIndex = lieIndex + 1;
                b01PageNum = entry.getValue();
            }

            rowIndex += 1;
            count += 1;
            // After 24 entries the current run is merged and writing moves two columns right, back
            // to the top row of the same catalog page. For example, the 25th entry lands in row 2,
            // column 3.
            if (count == 24) {
                //合并页码单元格
                POIUtilsForRoster.addMergedRegion(catalogSheet, startRegionRowIndex, rowIndex - 1, startRegionColIndex, startRegionColIndex);
                //切换到下一个单元格
                lieIndex = lieIndex + 2;
                rowIndex = (pageCount * 25) + 2;
                //count计数重置
                count = 0;
                lieCount += 1;
                //重置合并相同页的行列下标
                startRegionRowIndex = rowIndex;
                startRegionColIndex = lieIndex + 1;
            }

            // After four column pairs, which is 96 entries, writing moves to the next catalog
            // page. pageCount 1 restarts at row 27, column 1.
            if (lieCount == 4) {
                lieIndex = 1;
                pageCount += 1;
                rowIndex = (pageCount * 25) + 2;
                //lieCount计数重置
                lieCount = 0;
                //重置合并相同页的行列下标
                startRegionRowIndex = rowIndex;
                startRegionColIndex = lieIndex + 1;
            }
        }
        logger.info("--------------------------单位目录sheet页结束--------------------------");

        logger.info("--------------------------封面sheet页开始--------------------------");
        // The cover is sheet 0. Row 17, cell 4 must exist in the template to receive the date.
        Sheet coverSheet = wb.getSheetAt(0);
        //日期
        coverSheet.getRow(17).getCell(4).setCellValue(com.telvirel.cadresystem.framework.core.utils.StringUtils.getChineseDate(new Date()));
        logger.info("--------------------------封面sheet页结束--------------------------");
        //public下载文件
        String name = "干部名册" + new Date().getTime() + ".xls";
        RequestDto requestDto = FileUtil.getRequestDto(request);
        // The workbook and name go to the file service with the "gbs" and "temp" arguments, and
        // the URL it builds is returned to the caller.
        String downUrl = fileDealService.getDownFileUrl(wb, name, "gbs", "temp", requestDto);
        return downUrl;
    }

    //学历+学位 拼接
    public String getEduSpec(String value1, String value2) {
        if (StringUtils.isNotBlank(value1)) {
            if (StringUtils.isNotBlank(value2)) {
                return value1 + "\r\n" + value2;
            }
            //使用单个字段
            return value1;
        }

        if (StringUtils.isNotBlank(value2)) {
            //使用单个字段
            return value2;
        } else {
            //都为空
            return "";
        }
    }

    /**
     * Writes one person row. The column numbers match the keys in reportExcelVoToMap, so the
     * estimated height is taken from the same columns. Columns 8 and 13–15 are not created.
     */
    public void setCell(Row row, ReportExcelVo reportExcelVo, A01 a01, CellStyle cellStyleForRoster, CellStyle cellStyleForRosterSpical) {
        Cell cell0 = row.createCell(0);
        cell0.setCellStyle(cellStyleForRoster);
        cell0.setCellValue(a01.getA0101());//姓名

        Cell cell1 = row.createCell(1);
        cell1.setCellStyle(cellStyleForRosterSpical);
        cell1.setCellValue(a01.getA0192());//职务

        Cell cell2 = row.createCell(2);
        cell2.setCellStyle(cellStyleForRoster);
        cell2.setCellValue(a01.getA0104Text());//性别

        Cell cell3 = row.createCell(3);
        cell3.setCellStyle(cellStyleForRoster);
        cell3.setCellValue(a01.getA0117Text());//民族

        Cell cell4 = row.createCell(4);
        cell4.setCellStyle(cellStyleForRoster);
        cell4.setCellValue(a01.getA0111a());//籍贯

        Cell cell5 = row.createCell(5);
        cell5.setCellStyle(cellStyleForRoster);
        cell5.setCellValue(a01.getA0107());//出生日期

        Cell cell6 = row.createCell(6);
        cell6.setCellStyle(cellStyleForRoster);
        cell6.setCellValue(a01.getA0140());//党派

        Cell cell7 = row.createCell(7);
        cell7.setCellStyle(cellStyleForRoster);
        cell7.setCellValue(a01.getA0134());//参加工作时间

        Cell cell9 = row.createCell(9);
        cell9.setCellStyle(cellStyleForRoster);
        //学历+学位
        cell9.setCellValue(getEduSpec(reportExcelVo.getQrzEduXl(), reportExcelVo.getQrzEduXw()));//全日制学历

        Cell cell10 = row.createCell(10);
        cell10.setCellStyle(cellStyleForRosterSpical);
        cell10.setCellValue(getEduSpec(reportExcelVo.getQrzEduMajor(), reportExcelVo.getQrzEduMajorXw()));//全日制专业

        Cell cell11 = row.createCell(11);
        cell11.setCellStyle(cellStyleForRoster);
        cell11.setCellValue(getEduSpec(reportExcelVo.getZzEduXl(), reportExcelVo.getZzEduXw()));//在职教育

        Cell cell12 = row.createCell(12);
        cell12.setCellStyle(cellStyleForRosterSpical);
        cell12.setCellValue(getEduSpec(reportExcelVo.getZzEduMajor(), reportExcelVo.getZzEduMajorXw()));//在职专业

        Cell cell16 = row.createCell(16);
        cell16.setCellStyle(cellStyleForRoster);
        //fuchudate按“,”分隔换行
        cell16.setCellValue(StringUtils.isNotBlank(a01.getFuChuDate()) ? a01.getFuChuDate().replace(",", "\r\n") : "");//任副处领导时间

        Cell cell17 = row.createCell(17);
        cell17.setCellStyle(cellStyleForRoster);
        cell17.setCellValue(StringUtils.isNotBlank(a01.getZhengChuDate()) ? a01.getZhengChuDate().replace(",", "\r\n") : "");//任正处领导时间

        Cell cell18 = row.createCell(18);
        // Column 18 is always created and styled. It stays empty when the row has no A02.
        cell18.setCellStyle(cellStyleForRoster);
        A02 a02 = reportExcelVo.getA02();
        if (a02 != null) {
            //A0243按“,”分隔换行
            cell18.setCellValue(StringUtils.isNotBlank(a02.getA0243()) ? a02.getA0243().replace(",", "\r\n") : "");//批准日期(晋升时间)
        }
    }

    /**
     * Produces the text of each column, keyed by column number as a string, for the row-height
     * estimate. Values are never null. A row without A01 returns an empty map.
     */
    public Map<String, String> reportExcelVoToMap(ReportExcelVo reportExcelVo) {
        Map<String, String> map = Maps.newHashMap();
        A01 a01 = reportExcelVo.getA01();
        if (a01 == null) {
            return map;
        }
        //姓名
        map.put("0", ifNull(a01.getA0101()));
        //职务
        map.put("1", ifNull(a01.getA0192()));
        //性别
        map.put("2", ifNull(a01.getA0104Text()));
        //民族
        map.put("3", ifNull(a01.getA0117Text()));
        //籍贯
        map.put("4", ifNull(a01.getA0111a()));
        //出生日期
        map.put("5", ifNull(a01.getA0107()));
        //党派
        map.put("6", ifNull(a01.getA0140()));
        //参加工作时间
        map.put("7", ifNull(a01.getA0134()));

        //全日制学历（学位）
        map.put("9", getEduSpec(reportExcelVo.getQrzEduXl(), reportExcelVo.getQrzEduXw()));

        //全日制学历（专业）
        map.put("10", getEduSpec(reportExcelVo.getQrzEduMajor(), reportExcelVo.getQrzEduMajorXw()));

        //在职教育（学历）
        map.put("11", getEduSpec(reportExcelVo.getZzEduXl(), reportExcelVo.getZzEduXw()));

        //在职教育（专业）
        map.put("12", getEduSpec(reportExcelVo.getZzEduMajor(), reportExcelVo.getZzEduMajorXw()));

        //任副处领导时间
        map.put("16", ifNull(a01.getFuChuDate()));

        //任正处领导时间
        map.put("17", ifNull(a01.getZhengChuDate()));

        // Column 18 is always present in the map, as "" when there is no A02, so the estimator
        // sees the same column set for every person row.
        A02 a02 = reportExcelVo.getA02();
        //晋升时间
        if (reportExcelVo.getA02() != null) {
            map.put("18", ifNull(a02.getA0243()));
        } else {
            map.put("18", "");
        }
        return map;
    }

    /**
     * Maps null and blank to "", so map values and cell texts never carry null.
     */
    public String ifNull(String value) {
        return StringUtils.isNotBlank(value) ? value : "";
    }

    /**
     * Each set element is one unit group. Sheet 0 is the template and is cloned size - 1 times, so
     * group i fills sheet i in the set's iteration order. A group that is empty, or whose first
     * element or its B01 is null, leaves its sheet unnamed and unfilled.
     */
    public String exportLeaderExcel(RosterRule rosterRule, Set<List<ReportLeaderExcelVo>> dataSet, String className, HttpServletRequest request, HttpServletResponse response) throws Throwable {
        /**
         * @Description 领导班子导出
         * sheet1是固定模板，每组单位数据复制一个sheet页导出
         * 第一列是单位名，
         * 第二列是正位，
         * 第三列是副位，
         * 后续列为其余成员，末尾以“。”结束。
         */

        File file = new File(rosterRule.getFilePath());
        FileInputStream fins = new FileInputStream(file);
        //实例化Excel工作簿
        XSSFWorkbook wb = new XSSFWorkbook(fins);

        // The set is copied to a list so groups can be fetched by the same index as the sheets.
        List lists = new ArrayList(dataSet);
        for (int index = 1; index < dataSet.size(); index++) {
            wb.cloneSheet(0);
        }
        for (int index = 0; index < dataSet.size(); index++) {
            List<ReportLeaderExcelVo> list = (List) lists.get(index);
            String titleName = "";
            if (!list.isEmpty()) {
                ReportLeaderExcelVo reportLeaderExcelVo = list.get(0);
                if (reportLeaderExcelVo != null) {
                    B01 b01 = reportLeaderExcelVo.getB01();
                    if (b01 != null) {
                        /**********************组织机构名称*****************************/
                        titleName = b01.getB0101();
                        /*sheet页名称*/
                        String b0111 = b01.getB0111();
                        /*取对应的sheet页*/
                        XSSFSheet sheetAt = wb.getSheetAt(index);
                        // The sheet is named from the first element's unit name and B0111. The
                        // title written by exportSheet uses that same unit name.
                        wb.setSheetName(index, titleName + "_" + b0111);
                        exportSheet(wb, sheetAt, list, titleName);
                    }
                }
            }
            //循环单位终点
        }
        //public下载文件
        String name = "干部名册" + new Date().getTime() + ".xlsx";
        RequestDto requestDto = FileUtil.getRequestDto(request);
        String downUrl = fileDealService.getDownFileUrl(wb, name, "gbs", "temp", requestDto);
        return downUrl;
    }

    /**
     * Writes one row per element, starting at row 2 below the template's title and header rows.
     * Every element must carry a B01 with a name, because the name's length is read without a null
     * check. Row 0, cell 0 must exist for the title.
     */
    public void exportSheet(XSSFWorkbook wb, Sheet sheet, List<ReportLeaderExcelVo> dataList, String titleName) {

        CellStyle cellStyleForB01 = POIUtilsForRoster.createCellStyleForRoster(wb, HorizontalAlignment.LEFT, VerticalAlignment.CENTER);
        CellStyle cellStyleForA01 = POIUtilsForRoster.createCellStyleForRoster(wb, HorizontalAlignment.CENTER, VerticalAlignment.CENTER);

        Cell titleCell = sheet.getRow(0).getCell(0);
        titleCell.setCellValue(titleName + "领导班子成员");

        int rowNum = 2;
        int cellNum = 2;
        for (int i = 0; i < dataList.size(); i++) {
            rowNum = 2 + i;
            Row row = sheet.createRow(rowNum);
            ReportLeaderExcelVo reportLeaderExcelVo = dataList.get(i);
            // Names of up to 34 characters get a 30-point row. Longer names get ceil(length / 17)
            // × 15 points. A 40-character name gives ceil(2.35) = 3, so the row is 45 points.
            if (reportLeaderExcelVo.getB01().getB0101().length() <= 34) {
                row.setHeightInPoints(30);
            } else {
                row.setHeightInPoints((short) Math.ceil((reportLeaderExcelVo.getB01().getB0101().length() / (float) 17)) * 15);
            }
            Cell cell0 = row.createCell(0);
            cell0.setCellStyle(cellStyleForB01);
            cell0.setCellValue(reportLeaderExcelVo.getB01().getB0101());//组织机构名称

            Cell cell1 = row.createCell(1);
            cell1.setCellStyle(cellStyleForA01);
            if (!reportLeaderExcelVo.getA01OfficialList().isEmpty()) {
                cell1.setCellValue(reportLeaderExcelVo.getA01OfficialList().get(0).getA0101());//正位姓名
            }

            Cell cell2 = row.createCell(2);
            cell2.setCellStyle(cellStyleForA01);
            // The first official goes to column 1 and the second to column 2. Any further
            // officials are not written.
            if (!reportLeaderExcelVo.getA01OfficialList().isEmpty() && reportLeaderExcelVo.getA01OfficialList().size() > 1) {
                cell2.setCellValue(reportLeaderExcelVo.getA01OfficialList().get(1).getA0101());//副位姓名
            }

            List<A01> a01PositionList = reportLeaderExcelVo.getA01PositionList();

            // At least six member cells (columns 3–8) are created. From six members on, size + 1
            // cells are created so the closing "。" still fits. With 7 members, names fill columns
            // 3–9 and "。" lands in 10. With 2 members, "。" lands in column 5 and columns 6–8 stay
            // empty but styled.
            int cellTotalNum = 6;
            cellNum = 2;
            if (a01PositionList.size() < 6) {
                cellTotalNum = 6;
            } else {
                cellTotalNum = a01PositionList.size() + 1;
            }

            for (int j = 0; j < cellTotalNum; j++) {
                cellNum = 3 + j;
                Cell cell = row.createCell(cellNum);
                cell.setCellStyle(cellStyleForA01);
                if (j < a01PositionList.size()) {
                    cell.setCellValue(a01PositionList.get(j).getA0101());
                } else if (j == a01PositionList.size()) {
                    cell.setCellValue("。");
                }
            }
        }
    }

    /**
     * 精准查询分析导出名册
     */
    public String exportHdExcelForQueryAnalyse(RosterRule rosterRule, List<ReportExcelVo> dataList, String className, HttpServletRequest request, HttpServletResponse response) throws Throwable {
        /**
         * @Description 人员动态高度逻辑处理
         * 1、人员写入由模板克隆出的sheet页，单个sheet页达到最大页数后再克隆新的sheet页
         * 2、按页面高度分页，标题行高度取自模板
         * 3、如果预算出来的高度大于分页高度，则插入分页符，并在新一页重复标题行
         */
        RosterRowHeight rosterRowHeight = new RosterRowHeight();
        rosterRowHeight.setModel(className);
        List<RosterRowHeight> rosterRowHeightList = rosterDao.listRosterRowHeight(rosterRowHeight);

        File file = new File(rosterRule.getFilePath());
        FileInputStream fins = new FileInputStream(file);
        Workbook wb = null;
        XSSFWorkbook wb1 = null;
        //兼容 2007+
        if (file.getName().endsWith(".xlsx")) {
            wb1 = new XSSFWorkbook(fins);
            /**
             * 所有行都保留在内存中以便随机访问
             */
            wb = wb1;
        } else {
            //兼容 2007-
            POIFSFileSystem fs = new POIFSFileSystem(fins);
            wb = new HSSFWorkbook(fs);
        }


        /**
         * logkey: 目录key
         * logValue:目录页码
         */
        Map<String, String> b01Page = Maps.newLinkedHashMap();

        logger.info("--------------------------单位以及人员信息sheet页开始--------------------------");

        CellStyle cellStyleForRoster = POIUtilsForRoster.createCellStyleForRoster(wb, className, HorizontalAlignment.CENTER, VerticalAlignment.CENTER);
        CellStyle cellStyleForRosterSpical = POIUtilsForRoster.createCellStyleForRoster(wb, className, HorizontalAlignment.LEFT, VerticalAlignment.CENTER);

        int maxPageNum = 1000;//默认最大保存1000页
        //克隆二层 模板中的第三个sheet
        int modelSheetIndex = 2;
        wb.getSheetAt(modelSheetIndex);
        Sheet commonSheet = wb.cloneSheet(modelSheetIndex);
        int commonSheetIndex = wb.getSheetIndex(commonSheet);
        wb.setSheetName(commonSheetIndex, "常用");
        //模板中的标题行
        Row b01FromRow = commonSheet.getRow(0);
        //模板中的标题二行1
        Row a01Title1Row = commonSheet.getRow(1);
        //模板中的标题二行2
        Row a01Title2Row = commonSheet.getRow(2);

        //index:当前sheet页中最底层那一行的行号，默认下标3,前三行为模板自带的标题行
        int index = 3;
        //startPage:起始页，默认从第一页开始，记录当前为哪一页
        int startPage = 1;
        //tempHigh:用来表示当前高度记录
        int tempHigh = 0;

        int pageHigh = ConstantsConfig.EXPORT_HD_EXCEL_PAGE_HIGH;

        /**
         * 获取模板中的标题行高度
         */
        int titleHeight = (int) (b01FromRow.getHeightInPoints() + a01Title1Row.getHeightInPoints() + a01Title2Row.getHeightInPoints());

        if (dataList != null && dataList.size() > 0) {
            for (ReportExcelVo reportExcelVo : dataList) {


                /*构建绘制表格数据*/
                A01 a01 = reportExcelVo.getA01();
                if (a01 != null) {
                    //预估当前人员行的最大行高
                    Integer rowMaxHeight = POIUtilsForRoster.getRowMaxHeight(reportExcelVoToMap(reportExcelVo), rosterRowHeightList);

                    // tempHigh starts at 0 here, so the first page's budget covers only person
                    // rows. Each later page starts at titleHeight, because the repeated header is
                    // added after the reset.
                    if ((tempHigh + rowMaxHeight) > pageHigh) {
                        //当前sheet页达到最大页数时新建sheet页
                        if (startPage == (maxPageNum * (commonSheetIndex - 2))) {
                            //设置下打印区域
                            wb.setPrintArea(commonSheetIndex, "$A$1:$S$" + (commonSheet.getLastRowNum() + 1));
                            //创建新sheet页
                            commonSheet = wb.cloneSheet(modelSheetIndex);
                            commonSheetIndex += 1;
                            wb.setSheetName(commonSheetIndex, "常用" + (commonSheetIndex - 2));
                            b01FromRow = commonSheet.getRow(0);
                            a01Title1Row = commonSheet.getRow(1);
                            a01Title2Row = commonSheet.getRow(2);
                            index = 0;
                            System.out.println("新建sheet=====" + startPage);
                        } else {
                            //分页
                            commonSheet.setRowBreak(index - 1);
                        }
                        //重置
                        tempHigh = 0;
                        //增加页码
                        startPage += 1;
                        /*复制标题行*/
                        if (index == 0) {
                            // The header keeps its layout, but its first cell is set to "", since
                            // this export has no unit name to show.
                            b01FromRow.getCell(0).setCellValue("");
                        } else {
                            //标题行 深复制 限制
                            Row b01ToRow = commonSheet.createRow(index);
                            POIUtilsForRoster.copyRow(wb, commonSheet, b01FromRow, b01ToRow, false);
                            b01ToRow.getCell(0).setCellValue("");

                            //复制二标题行1
                            Row a01Title1ToRow = commonSheet.createRow(index + 1);
                            POIUtilsForRoster.copyRow(wb, commonSheet, a01Title1Row, a01Title1ToRow, true);

                            //复制二标题行2
                            Row a01Title2ToRow = commonSheet.createRow(index + 2);
                            POIUtilsForRoster.copyRow(wb, commonSheet, a01Title2Row, a01Title2ToRow, true);
                        }
                        //添加标题占的行高
                        tempHigh += titleHeight;
                        index += 3;
                    }
                    Row a01SpecToRow = commonSheet.createRow(index);
                    /**
                     * @Description 导出逻辑
                     * 录好数据，存入sheet对应行内
                     */
                    setCell(a01SpecToRow, reportExcelVo, a01, cellStyleForRoster, cellStyleForRosterSpical);
                    //添加当前行高
                    tempHigh += rowMaxHeight;
                    //下标后移一位
                    index += 1;
                }
            }

        }

        //设置下打印区域
        wb.setPrintArea(commonSheetIndex, "$A$1:$S$" + (commonSheet.getLastRowNum() + 1));

        //删除模板sheet页
        wb.removeSheetAt(modelSheetIndex);
        logger.info("--------------------------单位以及人员信息sheet页结束--------------------------");

        logger.info("--------------------------单位目录sheet页开始--------------------------");
        Sheet catalogSheet = wb.getSheetAt(1);
        // Nothing in this method adds to b01Page, so the count passed here is 0 and the catalog
        // loop below has no entries to write.
        POIUtilsForRoster.copyCatalog(wb, catalogSheet, b01Page.size());

        //获取当前b01页码的最后一个值
        String lastKey = null;
        for (String key : b01Page.keySet()) {
            lastKey = key;
        }
        int rowIndex = 2;
        int lieIndex = 1;
        int count = 0;
        int lieCount = 0;
        int pageCount = 0;
        //比较相同b01页码value值
        String b01PageNum = "";
        //相同b01记录下开始位置,默认下标从2开始
        int startRegionRowIndex = 0;
        //相同b01第一列(一列名称，一列页码)，当前列值
        int startRegionColIndex = 0;
        for (Map.Entry<String, String> entry : b01Page.entrySet()) {
            Row row = catalogSheet.getRow(rowIndex);
            Cell b01Cell = row.getCell(lieIndex);
            String[] b0104 = entry.getKey().split("\\^");
            b01Cell.setCellValue(b0104[1]);
            Cell pageCell = row.getCell(lieIndex + 1);
            pageCell.setCellValue(entry.getValue());

            //如果循环到最后一个值
            if (entry.getKey().equals(lastKey)) {
                //判断是否是相同首页
                if (startRegionRowIndex < rowIndex && startRegionRowIndex != 0 && startRegionColIndex != 0) {
                    /*合并页码单元格*/
                    POIUtilsForRoster.addMergedRegion(catalogSheet, startRegionRowIndex, rowIndex, startRegionColIndex, lieIndex + 1);
                }
            }

            if (!b01PageNum.equals(entry.getValue())) {
                //b01不等于之前拿来比较的值
                if (!"".equals(b01PageNum) && startRegionRowIndex < rowIndex - 1) {
                    /*合并页码单元格*/
                    POIUtilsForRoster.addMergedRegion(catalogSheet, startRegionRowIndex, rowIndex - 1, startRegionColIndex, lieIndex + 1);
                }

                startRegionRowIndex = rowIndex;
                startRegionColIndex = lieIndex + 1;
                b01PageNum = entry.getValue();
            }

            rowIndex += 1;
            count += 1;
            if (count == 24) {
                //合并页码单元格
                POIUtilsForRoster.addMergedRegion(catalogSheet, startRegionRowIndex, rowIndex - 1, startRegionColIndex, startRegionColIndex);
                //切换到下一个单元格
                lieIndex = lieIndex + 2;
                rowIndex = (pageCount * 25) + 2;
                //count计数重置
                count = 0;
                lieCount += 1;
                //重置合并相同页的行列下标
                startRegionRowIndex = rowIndex;
                startRegionColIndex = lieIndex + 1;
            }

            if (lieCount == 4) {
                lieIndex = 1;
                pageCount += 1;
                rowIndex = (pageCount * 25) + 2;
                //lieCount计数重置
                lieCount = 0;
                //重置合并相同页的行列下标
                startRegionRowIndex = rowIndex;
                startRegionColIndex = lieIndex + 1;
            }
        }
        logger.info("--------------------------单位目录sheet页结束--------------------------");

        logger.info("--------------------------封面sheet页开始--------------------------");
        // As in exportHdExcel, the cover is sheet 0, and row 17, cell 4 receives the date.
        Sheet coverSheet = wb.getSheetAt(0);
        //日期
        coverSheet.getRow(17).getCell(4).setCellValue(com.telvirel.cadresystem.framework.core.utils.StringUtils.getChineseDate(new Date()));
        logger.info("--------------------------封面sheet页结束--------------------------");

        //输出excel文件
        String fileName = "干部名册" + new Date().getTime() + ".xls";
        // Unlike the other exports, the workbook is written straight into the storage folder under
        // a name from dealFileName. Both the original name and that stored name then go to the URL
        // builder.
        String relativePath = fileUtil.getRelativePath("gbs", "temp");
        String storagePath = fileUtil.getStoragePath(relativePath);
        String fileNameNew = fileDealService.dealFileName(fileName);
        storagePath += fileNameNew;
        OutputStream output = new FileOutputStream(storagePath);

        // The workbook is written before the URL is built, so the file exists when the link is
        // returned. close follows write with no finally block around it.
        wb.write(output);
        output.close();

        RequestDto requestDto = FileUtil.getRequestDto(request);
        // The URL is built from the relative folder, the display name and the stored name, using
        // the same "gbs" and "temp" arguments as the other exports.
        String downFileUrl = fileDealService.getDownFileUrlExt(relativePath, fileName, fileNameNew, "gbs", "temp", requestDto);
        return downFileUrl;
    }


}
