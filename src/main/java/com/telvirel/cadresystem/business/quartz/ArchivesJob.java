/*
 * Starts the archive-status update on a new thread, passing it the configured archives base URL,
 * so the calling scheduler thread returns at once and each call starts its own thread.
 */
package com.telvirel.cadresystem.business.quartz;

import com.telvirel.cadresystem.business.archives.service.ArchivesQueryCadreInfo2;
import com.telvirel.cadresystem.business.pm.controller.CardrePersonController;
import com.telvirel.cadresystem.config.ConfigLocalPropConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ArchivesJob {
    Logger logger = LoggerFactory.getLogger(CardrePersonController.class);

    @Autowired
    private ConfigLocalPropConfig configLocalPropConfig;

    public void updateArchivesStatus (){
        new Thread(new ArchivesQueryCadreInfo2(configLocalPropConfig.getPreview_archives_url())).start();
    }
}
