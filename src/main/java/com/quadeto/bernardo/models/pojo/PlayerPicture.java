package com.quadeto.bernardo.models.pojo;

/**
 * A player or manager picture; shares NewsPicture's fields so ImagesUtil.bestImageIndex takes both.
 */
public class PlayerPicture extends NewsPicture {
}
